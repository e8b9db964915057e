/*
 * MCNetwork calls this from onPostExecute on the main thread, with null responseData on failure.
 */
package com.whatyplugin.base.network;

import com.whatyplugin.base.model.MCCommonResult;

public interface MCNetworkBackListener {
	void onNetworkBackListener(MCCommonResult result, String responseData);
}
