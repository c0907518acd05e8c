/*
 * Posts the current style to the animation theme server URL, turns each row of the returned
 * table_spiral array into a map of its fields, and merges those rows into the shared listData of a
 * ListDesignSlideshowActivity. doInBackground fills spiralList off the UI thread, and
 * onPostExecute reads it on the UI thread after dismissing the DialogLoading dialog. An empty
 * result shows layoutLost. Otherwise, when show is true, each row takes the first "color"
 * placeholder or is appended, ad entries are inserted at set positions, and the activity is asked
 * to refresh.
 */
package com.video.photo_editor.templates;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.staticclass.DialogLoading;
import com.video.photo_editor.templates.adapter.InforBorder;
import com.video.photo_editor.templates.adapter.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInforFaceAni extends AsyncTask<String, String, String> {

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	// url to get all products list
	private static String url_all_products;

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_SPIRAL = "table_spiral";
	public static final String TAG_PID = "id";
	public static final String TAG_ICON = "icon";
	public static final String TAG_LINK = "link";
	public static final String TAG_LOCK = "lock1";
	public static final String TAG_NAME = "text_name";
	public static final String TAG_DOWNLOAD = "download_count";
	public static final String TAG_TYPE = "style";

	// products JSONArray
	JSONArray table_spiral = null;
	public ArrayList<HashMap<String, String>> spiralList;

	ListDesignSlideshowActivity context;
	ArrayList<InforBorder> listData;
	FrameLayout layoutLost;
	boolean show;

	public LoadInforFaceAni(ListDesignSlideshowActivity context,	ArrayList<InforBorder> listData, FrameLayout layoutLost, boolean show) {
		this.context = context;
		this.layoutLost = layoutLost;
		this.show = show;
		this.listData = listData;
		
		// url_all_products is static, so each new instance overwrites the URL for all instances.
		url_all_products = AppUtil.getURL_SEVER_THEME_LIB_ANI_PHP();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String doInBackground(String... args) {

		spiralList = new ArrayList<HashMap<String, String>>();
		try {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE
					+ ""));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "POST",
					params);
			// A null response leaves spiralList empty, which onPostExecute treats as nothing
			// loaded.
			if (json == null) {
				return "";
			}
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// json success tag
			int success = json.getInt(TAG_SUCCESS);
			// Any success value other than 1 also leaves the list empty.
			if (success == 1) {
				// products found
				// Getting Array of Products
				table_spiral = json.getJSONArray(TAG_TABLE_SPIRAL);
				// looping through All Products
				context.getPackageName();
				Environment.getExternalStorageDirectory().getPath();
				for (int i = 0; i < table_spiral.length(); i++) {

					JSONObject c = table_spiral.getJSONObject(i);
					// Storing each json item in variable

					String id = c.getString(TAG_PID);
					String icon = c.getString(TAG_ICON);
					String link = c.getString(TAG_LINK);
					String lock = c.getString(TAG_LOCK);
					String type = c.getString(TAG_TYPE);
					String name = c.getString(TAG_NAME);
					String download_count = c.getString(TAG_DOWNLOAD);

					AppUtil.createAllFolderIfNotExit();

					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value

					map.put(TAG_PID, id);
					map.put(TAG_ICON, icon);
					map.put(TAG_LINK, link);
					map.put(TAG_LOCK, lock);
					map.put(TAG_NAME, name);
					map.put(TAG_DOWNLOAD, download_count);
					map.put(TAG_TYPE, type);

					spiralList.add(map);

				}
			}
		} catch (JSONException e) {
			// A missing key stops the loop at that row; rows added before it are kept.
			e.printStackTrace();
		}

		return null;

	}

	protected void onPostExecute(String file_url) {
		try {
			DialogLoading.dimissedDialog();

			// Checked before show, so layoutLost becomes visible even when show is false.
			if (spiralList.size() == 0) {
				layoutLost.setVisibility(View.VISIBLE);
				return;
			}
			if (show) {

				layoutLost.setVisibility(View.INVISIBLE);

				for (int i = 0; i < spiralList.size(); i++) {

					String link = spiralList.get(i).get(TAG_LINK);
					String icon = spiralList.get(i).get(TAG_ICON);
					String lock = spiralList.get(i).get(TAG_LOCK);
					String text_name = spiralList.get(i).get(TAG_NAME);
					String txt_download_count = spiralList.get(i).get(
							TAG_DOWNLOAD);
					String style = spiralList.get(i).get(TAG_TYPE);
					boolean slot_filled = false;
					// fill the first "color" placeholder slot, if any
					for (int j = 0; j < listData.size(); j++) {
						// The first entry whose source_link is "color" is replaced, so
						// placeholders are filled in list order.
						if (listData.get(j).source_link.equals("color")) {
							listData.set(
									j,
									new InforBorder(link, icon,
											lock, "", style,
											text_name, txt_download_count, "",
											"", ""));
							slot_filled = true;
							// Inserting at j shifts the new entry to j+1; this happens when j is 7
							// or a multiple of 7 above 7, such as 14 or 21.
							if (j == 7 || (j % 7 == 0 && j > 7)) {
								listData.add(j, new InforBorder("ad", "ad"));

							}
							context.refreshList();
							break;
						}

					}
					if (!slot_filled) {
						listData.add(new InforBorder(link, icon,
								lock, "", style, text_name,
								txt_download_count, "", "", ""));

						// Example: appending the sixth entry adds an ad (size 7); growing to 9
						// triggers my_ad below (size 10); reaching 14 adds another ad.
						if ((listData.size() == 6)
								|| (listData.size() % 7 == 0 && listData.size() > 6)) {
							listData.add(new InforBorder("ad", "ad"));

						}
						// Runs after the ad check, so a size pushed to a multiple of 9 by the ad
						// also gets my_ad: 35 becomes 36 with the ad, then 37 with my_ad.
						if (listData.size() % 9 == 0) {
							listData.add(new InforBorder("my_ad", "my_ad"));

						}

					}

					context.refreshList();

				}

				context.refreshList();
			}

		} catch (Exception ex) {

		}
	}
}
