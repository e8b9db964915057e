/*
 * Sends form-encoded POST requests on AsyncTask's thread pool and reports to the request's
 * listener on the main thread. A body is read only for status codes below 400; any other outcome
 * becomes a failure carrying the status or exception text.
 */
package com.whatyplugin.base.network;

import android.content.Context;
import android.os.AsyncTask;

import com.whatyplugin.base.model.MCCommonResult;
import com.whatyplugin.base.model.MCCommonResult.MCResultCode;

import java.io.*;
import java.net.*;
import java.util.*;

public class MCNetwork {
	/** Placeholder: sends requestParams as post does, not yet fileParams. */
	public static void upload(MCBaseRequest request, Context context) {
		post(request, context);
	}

	public static void post(final MCBaseRequest request, Context context) {
		new AsyncTask<Void, Void, String>() {
			boolean ok;

			@Override
			protected String doInBackground(Void... v) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(request.requestUrl).openConnection();
					String form = "";
					for (Map.Entry<String, String> e : request.requestParams.entrySet()) {
						// Keys go unencoded and values URL-encoded, a null value becoming "null":
						// {a: "x y", b: "1"} gives a=x+y&b=1, in the map's iteration order.
						form += (form.isEmpty() ? "" : "&") + e.getKey() + "=" + URLEncoder.encode("" + e.getValue(), "UTF-8");
					}
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes());
					out.close();
					if (conn.getResponseCode() >= 400) {
						return "HTTP " + conn.getResponseCode();
					}
					// The \A delimiter makes the whole body one token; an empty body yields "".
					Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
					ok = true;
					return body.hasNext() ? body.next() : "";
				} catch (IOException e) {
					return e.toString();
				}
			}

			@Override
			protected void onPostExecute(String data) {
				// ok turns true only after a body was read, so an error status or exception
				// arrives as the message with null data.
				request.listener.onNetworkBackListener(new MCCommonResult(ok ? MCResultCode.MC_RESULT_CODE_SUCCESS
						: MCResultCode.MC_RESULT_CODE_FAILURE, ok ? null : data), ok ? data : null);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
