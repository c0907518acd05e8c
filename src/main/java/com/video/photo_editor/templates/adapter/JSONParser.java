/*
 * A minimal HTTP client that returns JSON. It form-encodes the pairs as UTF-8 and sends them
 * according to the method. It then reads the whole reply into memory and parses it as one JSON
 * object. Every failure is caught and returned as null: a bad URL, a refused connection, an error
 * status that makes getInputStream throw, or a body that is not an object. Callers must check for
 * null.
 */
package com.video.photo_editor.templates.adapter;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class JSONParser {

	/**
	 * Sends params form-encoded, in the query for "GET" and in the body for "POST", and returns the
	 * response as JSON; null when the request or the JSON fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0)
					query.append('&');
				// Both name and value are encoded and the pairs are joined with "&". For example,
				// ("name", "a b&c") becomes name=a+b%26c.
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			boolean post = method.equals("POST");
			// Any method other than "POST" puts the query in the URL. With no params, the URL
			// stays unchanged.
			if (!post && query.length() > 0)
				url += "?" + query;
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			if (post) {
				// Output must be enabled before getOutputStream. The body is written before
				// getInputStream, which sends the request and reads the status.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1)
				body.write(buffer, 0, count);
			in.close();
			// Decoding only after the whole body is buffered avoids splitting a multibyte UTF-8
			// character across reads.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
