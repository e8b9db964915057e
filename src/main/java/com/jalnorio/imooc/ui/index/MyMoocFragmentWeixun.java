/*
 * Shows the signed-in user's course list in the My MOOC screen. It loads pages through
 * MCCommonService.getMyCourse with this fragment as the result callback, and binds each course to
 * a card with a sized cover image and a learning-status label.
 */
package com.jalnorio.imooc.ui.index;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalnorio.mooc.R;

import com.jalnorio.imooc.logic.service_.MCCommonService;
import com.whatyplugin.base.adaper.BaseAdapterHelper;
import com.whatyplugin.base.adaper.QuickAdapter;
import com.whatyplugin.base.asyncimage.MCAsyncImageDefine;
import com.whatyplugin.base.asyncimage.MCCacheManager;
import com.whatyplugin.base.log.MCLog;
import com.whatyplugin.imooc.logic.contants.Contants;
import com.whatyplugin.imooc.logic.model.MCCourseModel;
import com.whatyplugin.imooc.logic.save.MCSaveData;
import com.whatyplugin.imooc.ui.mymooc.MyMoocFragment;
import com.whatyplugin.uikit.resolution.MCResolution;

public class MyMoocFragmentWeixun extends MyMoocFragment {
	@Override
	public void requestData() {
		// Passes the current page kept by the base fragment. The reply comes back to this
		// fragment's MCAnalyzeBackBlock implementation.
		new MCCommonService().getMyCourse(MCSaveData.getUserInfo(Contants.UID, getActivity()),
				mCurrentPage, this, getActivity());
	}

	@Override
	public void initAdapter() {
		adapter = new QuickAdapter<MCCourseModel>(getActivity(),
				R.layout.allcourse_item_layout_new) {

			@Override
			protected void convert(BaseAdapterHelper helper,
                                   MCCourseModel item) {
				try {
					helper.getView(R.id.downloading_img).setVisibility(
							View.GONE);
					helper.setText(R.id.name, item.getName());
					helper.setText(R.id.desc, item.getDescription());
					helper.setText(R.id.learnedcount_tv, item.getClassName());
					// Status "1" shows the finished label in the True colour. "0" and any other
					// value, including null, show the in-progress label in the False colour.
					if ("1".equals(item.getStatus())) {
						helper.setText(R.id.learningTrue, "已完");
						helper.setTextColor(
								R.id.learningTrue,
								MyMoocFragmentWeixun.this.getResources()
										.getColor(R.color.learning_flag_True));
					} else if ("0".equals(item.getStatus())) {
						helper.setText(R.id.learningTrue, "在学");
						helper.setTextColor(
								R.id.learningTrue,
								MyMoocFragmentWeixun.this.getResources()
										.getColor(R.color.learning_flag_False));
					} else { // 默认状态为在学
						helper.setText(R.id.learningTrue, "在学");
						helper.setTextColor(
								R.id.learningTrue,
								MyMoocFragmentWeixun.this.getResources()
										.getColor(R.color.learning_flag_False));
					}

					// The cover width is scaled from COURSE_IMAGE_WIDTH for the screen and the
					// height is derived from that width. The content layout then gets the same
					// width and height, so both views share one size.
					ViewGroup.LayoutParams lp = helper.getView(R.id.image)
							.getLayoutParams();
					lp.width = MCResolution
							.getInstance(MyMoocFragmentWeixun.this
									.getActivity()).scaleWidth(
									Contants.COURSE_IMAGE_WIDTH);
					lp.height = MCResolution.getInstance(
							MyMoocFragmentWeixun.this.getActivity())
							.scaleHeightByScaleWidth(lp.width);
					helper.getView(R.id.image).setLayoutParams(lp);
					ViewGroup.LayoutParams lp_content = helper
							.getView(R.id.content_layout).getLayoutParams();
					lp_content.width = lp.width;
					lp_content.height = lp.height;
					helper.getView(R.id.content_layout).setLayoutParams(
							lp_content);
					helper.setDefImage(R.id.image,
							R.drawable.course_default_bg);
					// The image is loaded at the computed size as a circle-type image, after the
					// default course background has been set on the same view.
					helper.setImageUrl(R.id.image, item.getImageUrl(),
							MCCacheManager.getInstance().getImageLoader(),
							lp.width, lp.height, false,
							MCAsyncImageDefine.ImageType.CICLE_IMAGE, null);
				} catch (Exception e) {
					// Any exception while binding one item is logged, and the rest of that item's
					// binding is skipped rather than failing the whole list.
					MCLog.e("error", "课程列表中加入课程抛异常" + e.getMessage());
				}
			}
		};
	}
}
