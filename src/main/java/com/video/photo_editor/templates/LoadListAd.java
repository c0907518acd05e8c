/*
 * Fetches the ad list from a fixed path on AppConst.URL_SEVER with a GET request and copies each
 * row's icon, name, link and type into static AppConst fields. Every row writes to the same
 * fields, so the values left are those of the last row; a null response or an empty table leaves
 * them as they were. A success value other than 1 shows a "Load Error" toast. onPostExecute is
 * empty, so nothing runs after the request.
 */
package com.video.photo_editor.templates;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.video.photo_editor.adapter.LazyAdapter;
import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.templates.adapter.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadListAd extends AsyncTask<String, String, String> {

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	// url to get all products list
	private static String url_all_products;

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_ADS = "table_ad_list";
	public static final String TAG_PID = "id";
	public static final String TAG_NAME = "name";
	public static final String TAG_ICON = "icon";
	public static final String tag_link = "link";

	// products JSONArray
	JSONArray table_ads = null;
	/**
	 * Static, and replaced with a new empty list at each run.
	 */
	public static ArrayList<HashMap<String, String>> adsList;

	LazyAdapter adapter;
	Activity context;
	GridView lv;

	FrameLayout layoutLoad;

	boolean show;

	public LoadListAd(Activity context) {
		this.context = context;

		url_all_products = AppConst.URL_SEVER
				+ "/public_html/android_ads/get_list_ad.php";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... args) {

		// GET
		adsList = new ArrayList<HashMap<String, String>>();
		try {

			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
					params);
			if (json == null) {
				return "";
			}
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// json success tag
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {
				// products found
				// Getting Array of Products
				table_ads = json.getJSONArray(TAG_TABLE_ADS);
				// looping through All Products
				context.getPackageName();
				for (int i = 0; i < table_ads.length(); i++) {

					JSONObject c = table_ads.getJSONObject(i);
					// Storing each json item in variable

					c.getString(TAG_PID);
					// The id read just above is discarded but still throws JSONException when
					// missing, ending the loop.
					String name = c.getString(TAG_NAME);
					String icon = c.getString(TAG_ICON);
					String link = c.getString(tag_link);
					String type = c.getString("type");

					AppConst.image_name_file = icon;
					// video_name_file is the file name DownloadFileVideoExampleAds saves the ad
					// video under.
					AppConst.video_name_file = name;
					AppConst.LIST_AD_PACKAGE = link;
					AppConst.type_ads = type;

				}
			} else {
				// a Toast must be shown from the UI thread
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		} catch (JSONException e) {
			// JSON errors are printed; any other exception goes to the next catch and is dropped
			// without a trace.
			e.printStackTrace();
		} catch (Exception ex) {

		}

		return null;

	}

	protected void onPostExecute(String file_url) {

	}
}
