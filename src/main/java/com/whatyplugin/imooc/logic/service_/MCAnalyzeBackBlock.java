/*
 * MCCommonBaseService passes a null resultList exactly when it reports failure.
 */
package com.whatyplugin.imooc.logic.service_;

import com.whatyplugin.imooc.logic.model.MCServiceResult;

import java.util.List;

public interface MCAnalyzeBackBlock {
	void OnAnalyzeBackBlock(MCServiceResult result, List resultList);
}
