/*
 * Downloads one file from a URL on a background thread into the video ads folder, under the file
 * name held in AppConst.video_name_file, and publishes percent strings to a CircleProgressBar.
 * cancelDow stops the copy through finishdownload and flag_cancel, and a cancelled copy deletes
 * the partial file. onPostExecute hides the bar and hands the name to PreviewVideoActivityAds on
 * success, or shows a toast and deletes the file otherwise.
 */
package com.video.photo_editor.templates;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.video.photo_editor.lib.AppConst;
import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.lib.CircleProgressBar;
import com.video.photo_editor.lib.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileVideoExampleAds extends AsyncTask<Void, String, Void> {
	PreviewVideoActivityAds mContext;
	CircleProgressBar circleProgressBar;
	String urlString;
	String name;
	boolean finishdownload;
	boolean flag_cancel = false;

	public DownloadFileVideoExampleAds(PreviewVideoActivityAds mContext,
			CircleProgressBar circleProgressBar, String urlString, String name) {
		this.circleProgressBar = circleProgressBar;
		this.urlString = urlString;
		this.mContext = mContext;
		this.name = name;
		AppUtil.createAllFolderIfNotExit();
		finishdownload = false;
		circleProgressBar.setText("0");
	}

	public boolean isFinish() {
		return finishdownload;
	}

	public void cancelDow() {
		finishdownload = false;
		flag_cancel = true;
		cancel(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		finishdownload = false;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			urlString = urlString.replace(" ", "%20");
			URL url = new URL(urlString);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			// this will be useful so that you can show a tipical 0-100%
			// progress bar
			int lenghtOfFile = conexion.getContentLength();

			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 32 * 1024);

			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_video_ads());
			String path_download_Full = AppUtil.getPath_source_video_ads() + "/"
					+ AppConst.video_name_file;

			OutputStream output = new FileOutputStream(path_download_Full);

			// The read buffer is 8 * 128 * 1024 = 1,048,576 bytes, so there is at most one
			// progress update per read of up to 1 MiB.
			byte data[] = new byte[8 * 128 * 1024];

			long total = 0;
			int count;
			while ((count = input.read(data)) != -1 && !finishdownload
					&& !flag_cancel) {
				// No percent is published when the content length is unknown (-1) or zero; 300 of
				// 1,200 bytes gives 25.
				total += count;
				// publishing the progress....
				if (lenghtOfFile > 0)
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				output.write(data, 0, count);

			}

			output.flush();

			output.close();

			input.close();

			if (!flag_cancel)
				finishdownload = true;

			if (!finishdownload) {
				Util.deleteDir(new File(path_download_Full));

				return null;
			} else {
				// Nothing is unzipped here; the sentinel only reaches onProgressUpdate, which
				// skips it.
				publishProgress("unzip..99");

			}
			return null;

		} catch (Exception e) {
			finishdownload = false;
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		try {
			if (!progress[0].equals("unzip..99")) {
				String s = progress[0];
				// Strings longer than five characters are cut to four before display; percent
				// values from 0 to 100 are shown whole.
				if (s.length() > 5)
					s = s.substring(0, 4);
				circleProgressBar.setText(s);
				// A non-numeric string that gets here makes parseInt throw, and the catch sets the
				// bar to full.
				circleProgressBar.setProgress(Integer.parseInt(progress[0]));

			}
		} catch (NumberFormatException e) {
			circleProgressBar.setProgress(100.0F);

		} catch (Exception ex) {
			circleProgressBar.setProgress(100.0F);

		}

	}

	@Override
	protected void onPostExecute(Void unused) {
		try {
			if (finishdownload) {
				if (circleProgressBar != null)
					circleProgressBar.setVisibility(View.INVISIBLE);
				// Only the name is passed; the file itself sits at the fixed ads path built in
				// doInBackground.
				mContext.do_load_video_ex_sucess(name);
			} else {
				Toast.makeText(mContext,
						"Can't connect, Check your connect internet",
						Toast.LENGTH_SHORT).show();
				final String linkFull = AppUtil.getPath_source_video_ads() + "/"
						+ AppConst.video_name_file;

				Util.deleteDir(new File(linkFull));
				new Thread() {
					@Override
					public void run() {
						Util.deleteDir(new File(linkFull));
					};
				}.start();
				if (circleProgressBar != null)
					circleProgressBar.setVisibility(View.INVISIBLE);
			}
		} catch (Exception ex) {
			Log.e("xx", "" + ex.getMessage());

		}
	}

}
