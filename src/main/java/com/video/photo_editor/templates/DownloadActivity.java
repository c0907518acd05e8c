/*
 * Builds a progress screen in code: a horizontal bar in the centre and a text view at the bottom.
 * It passes both to a DownloadFileDataFace2 task, with the archive URL built from the extra, and
 * that task drives them. The activity code never sets a result itself.
 */
package com.video.photo_editor.templates;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.video.photo_editor.R;
import com.video.photo_editor.lib.AppUtil;

/**
 * Downloads the face data named by the "source_link" extra; finishes with RESULT_OK and
 * "parent_link" = the name, or RESULT_CANCELED.
 */
public class DownloadActivity extends Activity {
	FrameLayout layoutRoot;
	DownloadFileDataFace2 downloadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		layoutRoot = findViewById(R.id.layoutRoot);

		ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		// A maximum of 100 lets the bar's value be a percentage.
		progressBar.setMax(100);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		layoutRoot.addView(progressBar, param);

		TextView percentTextView = new TextView(this);
		FrameLayout.LayoutParams paramText = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramText.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		layoutRoot.addView(percentTextView, paramText);

		// A missing extra gives null, and string concatenation then builds a URL ending in
		// ".../data/null.zip".
		String name = getIntent().getStringExtra("source_link");
		downloadTask = new DownloadFileDataFace2(this, progressBar, percentTextView,
				AppUtil.getURL_SEVER_DATA_LIB_THEME_Spiral(name), name);
		// The field keeps a reference to the running task after execute hands its work to a
		// background thread.
		downloadTask.execute();
	}
}
