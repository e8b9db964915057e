package com.whatyplugin.base.network;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class MCBaseRequest {
	public String requestUrl;
	public Map<String, String> requestParams;
	/** Files to upload: field name and file path. */
	public List<NameValuePair> fileParams;
	public MCNetworkBackListener listener;
}
