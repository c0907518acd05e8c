/*
 * Puts a full-screen VideoView and a centred percent ring over it. It then starts a task that
 * fetches the file named by AppConst.video_name_file from the server's android_ads folder.
 * do_load_video_ex_sucess takes the saved file's name and plays it from the local video_ads
 * folder. It depends on video_name_file being filled before this screen opens; with the empty
 * default, the URL ends at the folder itself.
 */
package com.video.photo_editor.templates;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.video.photo_editor.R;
import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.lib.CircleProgressBar;

/** Downloads the house-ad video that LoadListAd named and plays it. */
public class PreviewVideoActivityAds extends Activity {
	FrameLayout layoutRoot;
	VideoView videoView;
	CircleProgressBar circleProgressBar;
	DownloadFileVideoExampleAds downloadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		layoutRoot = findViewById(R.id.layoutRoot);
		// The screen width sizes the ring: it is 20% of the width.
		int witdhScreen = getWindowManager().getDefaultDisplay().getWidth();

		videoView = new VideoView(this);
		FrameLayout.LayoutParams paramVideo = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		paramVideo.gravity = Gravity.CENTER;
		layoutRoot.addView(videoView, paramVideo);

		// Added after the video view, so the ring draws on top of it.
		circleProgressBar = CircleProgressBar.addPercentRing(this, layoutRoot, witdhScreen);

		downloadTask = new DownloadFileVideoExampleAds(this, circleProgressBar, AppConst.URL_SEVER
				+ "/public_html/android_ads/" + AppConst.video_name_file, AppConst.video_name_file);
		downloadTask.execute();
	}

	public void do_load_video_ex_sucess(String name) {
		videoView.setVideoPath(AppUtil.getPath_source_video_ads() + "/" + name);
		videoView.start();
	}
}
