/*
 * Immutable pair of outcome code and message; MCNetwork leaves the message null on success and
 * puts error text there on failure.
 */
package com.whatyplugin.base.model;

public class MCCommonResult {
	public enum MCResultCode {
		MC_RESULT_CODE_SUCCESS, MC_RESULT_CODE_FAILURE
	}

	private final MCResultCode resultCode;
	private final String message;

	public MCCommonResult(MCResultCode resultCode, String message) {
		this.resultCode = resultCode;
		this.message = message;
	}

	public MCResultCode getResultCode() {
		return resultCode;
	}

	public String getMessage() {
		return message;
	}
}
