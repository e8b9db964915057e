package com.whatyplugin.base.network;

import android.content.Context;
import android.os.AsyncTask;

import com.whatyplugin.base.model.MCCommonResult.MCResultCode;
import com.whatyplugin.base.model.MCCommonResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.NameValuePair;

public class MCNetwork {
	private static final String BOUNDARY = "MCNetworkBoundary7d93a1";

	/** Form POST of requestParams to requestUrl; the listener is called on the main thread. */
	public static void post(MCBaseRequest request, Context context) {
		send(request, false);
	}

	/** Multipart POST of requestParams and of each fileParams entry (field name, file path) as a file. */
	public static void upload(MCBaseRequest request, Context context) {
		send(request, true);
	}

	private static void send(final MCBaseRequest request, final boolean multipart) {
		new AsyncTask<Void, Void, String>() {
			private boolean ok;

			@Override
			protected String doInBackground(Void... v) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(request.requestUrl).openConnection();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + BOUNDARY
							: "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					write(out, request, multipart);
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

	private static void write(OutputStream out, MCBaseRequest request, boolean multipart) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : request.requestParams.entrySet()) {
			if (multipart) {
				text.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
						+ e.getValue() + "\r\n");
			} else {
				text.append(text.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		out.write(text.toString().getBytes("UTF-8"));
		if (!multipart) {
			return;
		}
		for (NameValuePair f : request.fileParams) {
			File file = new File(f.getValue());
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f.getName() + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			copy(new FileInputStream(file), out);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}

	/** Copies in to out and closes in. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
