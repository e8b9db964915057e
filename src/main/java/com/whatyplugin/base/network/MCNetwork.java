package com.whatyplugin.base.network;

import android.content.Context;
import android.os.AsyncTask;

import com.whatyplugin.base.model.MCCommonResult;
import com.whatyplugin.base.model.MCCommonResult.MCResultCode;

import java.io.*;
import java.net.*;
import java.util.Map;

import org.apache.http.NameValuePair;

public class MCNetwork {
	public static void post(MCBaseRequest request, Context context) {
		upload(request, context);
	}

	/** A form POST, multipart with fileParams (field name, file path) sent as files where they are set. */
	public static void upload(final MCBaseRequest request, Context context) {
		new AsyncTask<Void, Void, String>() {
			boolean ok;

			@Override
			protected String doInBackground(Void... v) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(request.requestUrl).openConnection();
					boolean multipart = request.fileParams != null;
					String part = "--MCNetwork7d93a1\r\nContent-Disposition: form-data; name=\"", text = "";
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=MCNetwork7d93a1"
							: "application/x-www-form-urlencoded");
					for (Map.Entry<String, String> e : request.requestParams.entrySet()) {
						text += multipart ? part + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n"
								: "&" + e.getKey() + "=" + URLEncoder.encode("" + e.getValue(), "UTF-8");
					}
					OutputStream out = conn.getOutputStream();
					out.write(text.getBytes("UTF-8"));
					if (multipart) {
						for (NameValuePair p : request.fileParams) {
							out.write((part + p.getName() + "\"; filename=\"" + new File(p.getValue()).getName() + "\"\r\n\r\n").getBytes("UTF-8"));
							copy(new FileInputStream(p.getValue()), out);
							out.write("\r\n".getBytes());
						}
						out.write("--MCNetwork7d93a1--\r\n".getBytes());
					}
					out.close();
					if (conn.getResponseCode() >= 400) {
						return "HTTP " + conn.getResponseCode();
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					copy(conn.getInputStream(), body);
					ok = true;
					return body.toString("UTF-8");
				} catch (IOException e) {
					return e.toString();
				}
			}

			@Override
			protected void onPostExecute(String data) {
				request.listener.onNetworkBackListener(new MCCommonResult(ok ? MCResultCode.MC_RESULT_CODE_SUCCESS
						: MCResultCode.MC_RESULT_CODE_FAILURE, ok ? null : data), ok ? data : null);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
