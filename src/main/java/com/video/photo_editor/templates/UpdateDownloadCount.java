/*
 * Posts one form field, name, to the server's update_download_count endpoint on a background
 * thread and ignores the reply. makeHttpRequest turns failures into null, so a failed update is
 * silent, and the task returns null in every case.
 */
package com.video.photo_editor.templates;

import android.os.AsyncTask;

import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.templates.adapter.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Tells the server that the effect `name` was downloaded once more. */
public class UpdateDownloadCount extends AsyncTask<String, String, String> {

	JSONParser jParser = new JSONParser();
	String name;

	public UpdateDownloadCount(String name) {
		this.name = name;
	}

	@Override
	protected String doInBackground(String... args) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", name));
		jParser.makeHttpRequest(AppConst.URL_SEVER
				+ "/public_html/android_spiral/update_download_count.php", "POST", params);
		return null;
	}
}
