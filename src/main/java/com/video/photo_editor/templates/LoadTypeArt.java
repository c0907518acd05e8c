/*
 * Posts the current style to the art-type URL from AppUtil.get_type_art and collects the type_art
 * value of each row in the returned table_spiral array into spiralList. onPostExecute dismisses
 * the shared DialogLoading dialog. It then shows layoutLost when no rows came back, or hides it
 * when rows came back and show is true.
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

public class LoadTypeArt extends AsyncTask<String, String, String> {

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	// url to get all products list
	private static String url_all_products;

	// JSON Node names
	public static final String TAG_SUCCESS = "success";
	public static final String TAG_TABLE_SPIRAL = "table_spiral";
	public static final String TAG_TYPE_ART = "type_art";
	// products JSONArray
	JSONArray table_spiral = null;
	/**
	 * Filled in doInBackground and read in onPostExecute; each run makes a new list.
	 */
	public ArrayList<HashMap<String, String>> spiralList;

	ListDesignSlideshowActivity context;
	ArrayList<InforBorder> listData;
	FrameLayout layoutLost;
	boolean show;

	public LoadTypeArt(ListDesignSlideshowActivity context,	ArrayList<InforBorder> listData, FrameLayout layoutLost, boolean show) {
		this.context = context;
		this.layoutLost = layoutLost;
		this.show = show;
		this.listData = listData;
		// The URL field is static, so the most recently constructed instance sets it for all.
		url_all_products = AppUtil.get_type_art();
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String doInBackground(String... args) {

		spiralList = new ArrayList<HashMap<String, String>>();
		try {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("style", AppConst.CURRENT_STYLE + ""));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "POST",params);
			// A null response returns early with spiralList still empty.
			if (json == null) {
				return "";
			}
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// json success tag
			int success = json.getInt(TAG_SUCCESS);
			// Other success values skip parsing and leave the list empty.
			if (success == 1) {
				// products found
				// Getting Array of Products
				table_spiral = json.getJSONArray(TAG_TABLE_SPIRAL);
				// looping through All Products
				context.getPackageName();
				Environment.getExternalStorageDirectory().getPath();
				for (int i = 0; i < table_spiral.length(); i++) {

					JSONObject c = table_spiral.getJSONObject(i);
					// A row without type_art throws JSONException and ends the loop; earlier rows
					// stay in spiralList.
					String type_art = c.getString(TAG_TYPE_ART);
					// creat folder
					AppUtil.createAllFolderIfNotExit();
					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();
					// adding each child node to HashMap key => value
					map.put(TAG_TYPE_ART, type_art);
					spiralList.add(map);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;

	}

	protected void onPostExecute(String file_url) {
		try {
			// Dismissed before the result checks, so the progressStatus dialog closes whatever the
			// outcome.
			DialogLoading.dimissedDialog();

			// Tested before show, so an empty result shows layoutLost even when show is false.
			if (spiralList.size() == 0) {
				layoutLost.setVisibility(View.VISIBLE);
				return;
			}
			if (show) {

				// INVISIBLE hides the view but keeps its layout space.
				layoutLost.setVisibility(View.INVISIBLE);
				
			}

		} catch (Exception ex) {

		}
	}
}
