/*
 * Declares three operations: listing courses by page and keyword, setting up section downloads,
 * and signing in. None returns a value, so every outcome arrives through the MCAnalyzeBackBlock
 * passed in.
 */
package com.jalnorio.imooc.logic.service_;

import android.content.Context;

import com.whatyplugin.base.model.MCXmlSectionModel;
import com.whatyplugin.imooc.logic.model.*;
import com.whatyplugin.imooc.logic.service_.MCAnalyzeBackBlock;

import java.util.List;

public interface MCCommonServiceInterface {
	void getAllCourse(int currentPage, String keyWord, MCAnalyzeBackBlock resultBack, Context context);

	void initSFPDownloadInfo(List<MCXmlSectionModel> modelList, MCSectionModel section, MCCourseModel course,
			MCAnalyzeBackBlock resultBack, Context mContext);

	void loginByJalnorio(String username, String password, MCAnalyzeBackBlock resultBack, Context context);
}
