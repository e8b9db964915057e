/*
 * Mutable request holder; MCNetwork.post needs requestUrl, a non-null requestParams and listener
 * set before it runs.
 */
package com.whatyplugin.base.network;

import java.util.*;

import org.apache.http.NameValuePair;

public class MCBaseRequest {
	public String requestUrl;
	public Map<String, String> requestParams;
	public List<NameValuePair> fileParams;
	public MCNetworkBackListener listener;
}
