/*
 * Service-level result with a private constructor, so instances come only from resultWithData,
 * which passes code and message through unchanged.
 */
package com.whatyplugin.imooc.logic.model;

import com.whatyplugin.base.model.MCCommonResult;

public class MCServiceResult extends MCCommonResult {
	private MCServiceResult(MCResultCode resultCode, String message) {
		super(resultCode, message);
	}

	public static MCServiceResult resultWithData(MCResultCode resultCode, String message) {
		return new MCServiceResult(resultCode, message);
	}
}
