/*
 * Builds the launcher screen in code: a three-column GridView backed by LazyAdapter over listData,
 * and a hidden "No connection" overlay above it. onCreate then shows a loading dialog and starts
 * three loaders; two of them receive this same listData and overlay. refreshList lets code holding
 * the activity tell the adapter that listData changed. Taps are routed by source_link: "my_ad"
 * opens the house-ad preview, "ad" does nothing, and any other link goes to
 * DownloadTransperentActivity as the "source_link" extra.
 */
package com.video.photo_editor.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.video.photo_editor.R;
import com.video.photo_editor.adapter.LazyAdapter;
import com.video.photo_editor.photospiral.DownloadTransperentActivity;
import com.video.photo_editor.staticclass.DialogLoading;
import com.video.photo_editor.templates.adapter.InforBorder;

import java.util.ArrayList;

/** The launcher: a grid of the server's themes; a theme downloads, "my_ad" previews the house ad. */
public class ListDesignSlideshowActivity extends Activity {
	FrameLayout layoutRoot;
	FrameLayout layoutLost;
	GridView gridView;
	LazyAdapter adapter;
	/**
	 * The adapter and two loaders all hold this one instance, so any change to it must be followed
	 * by an adapter notification, such as refreshList.
	 */
	ArrayList<InforBorder> listData = new ArrayList<InforBorder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		layoutRoot = findViewById(R.id.layoutRoot);

		gridView = new GridView(this);
		gridView.setNumColumns(3);
		adapter = new LazyAdapter(this, listData);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions index listData directly, the same way the adapter's getItem does.
				String link = listData.get(position).source_link;
				if (link.equals("my_ad")) {
					startActivity(new Intent(ListDesignSlideshowActivity.this,
							PreviewVideoActivityAds.class));
				} else if (!link.equals("ad")) {
					Intent intent = new Intent(ListDesignSlideshowActivity.this,
							DownloadTransperentActivity.class);
					intent.putExtra("source_link", link);
					startActivity(intent);
				}
			}
		});
		layoutRoot.addView(gridView);

		layoutLost = new FrameLayout(this);
		TextView textLost = new TextView(this);
		textLost.setText("No connection");
		textLost.setTextColor(Color.BLACK);
		textLost.setGravity(Gravity.CENTER);
		layoutLost.addView(textLost);
		layoutLost.setBackgroundColor(Color.WHITE);
		// The overlay gets FrameLayout's default full-size layout and is added after the grid, so
		// it draws on top and covers the grid once made visible.
		layoutLost.setVisibility(View.INVISIBLE);
		layoutRoot.addView(layoutLost);

		DialogLoading.getNewIntast(this, "Loading..", true);
		// The two list loaders get the same list and overlay but opposite boolean flags.
		new LoadInforFaceAni(this, listData, layoutLost, true).execute();
		new LoadTypeArt(this, listData, layoutLost, false).execute();
		new LoadListAd(this).execute();
	}

	public void refreshList() {
		// Like any adapter notification, this must run on the main thread.
		adapter.notifyDataSetChanged();
	}
}
