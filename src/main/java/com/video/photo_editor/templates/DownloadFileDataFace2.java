/*
 * Downloads one archive from a URL on a background thread and saves it as name plus ".ip" in the
 * effect source folder. On success it unzips the archive there and deletes it. Progress travels
 * from doInBackground to onProgressUpdate as percent strings, which drive the bar and the text
 * view. cancelDow and the finishdownload and flag_cancel flags stop the copy loop and decide the
 * outcome. On success onPostExecute returns RESULT_OK to the owning DownloadActivity with the name
 * as an extra; otherwise it shows a toast, deletes the effect folder and returns RESULT_CANCELED,
 * finishing the activity in both cases.
 */
package com.video.photo_editor.templates;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.video.photo_editor.lib.AppUtil;
import com.video.photo_editor.lib.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileDataFace2 extends AsyncTask<Void, String, Void> {
	DownloadActivity mContext;
	ProgressBar progressBar;
	String urlString;
	String name;
	TextView percentTextView;
	boolean finishdownload;
	boolean flag_cancel = false;

	public DownloadFileDataFace2(DownloadActivity mContext,
			ProgressBar progressBar, TextView percentTextView,
			String urlString, String name) {

		this.progressBar = progressBar;
		this.urlString = urlString;
		this.mContext = mContext;
		this.name = name;
		this.percentTextView = percentTextView;
		AppUtil.createAllFolderIfNotExit();
		finishdownload = false;
	}

	public boolean isFinish() {
		return finishdownload;
	}

	/**
	 * Sets flag_cancel so the copy loop stops at its next check; cancel(true) also interrupts the
	 * thread, and AsyncTask then calls onCancelled instead of onPostExecute.
	 */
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
			// Only spaces are escaped; any other character in the URL is passed as given.
			urlString = urlString.replace(" ", "%20");
			URL url = new URL(urlString);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			// this will be useful so that you can show a tipical 0-100%
			// progress bar
			int lenghtOfFile = conexion.getContentLength();

			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 32 * 1024);

			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect());
			String path_download_Full = AppUtil.getPath_source_effect() + "/"
					+ name + ".ip";

			OutputStream output = new FileOutputStream(path_download_Full);

			byte data[] = new byte[1024];

			long total = 0;
			int count;
			while ((count = input.read(data)) != -1 && !finishdownload
					&& !flag_cancel) {
				// total is a long, so total * 100 stays exact for large files; getContentLength
				// gives -1 when the server sends no length, and then no percent is published,
				// which also avoids dividing by zero. Example: 5,120 of 10,240 bytes gives 50.
				total += count;
				// publishing the progress....
				if (lenghtOfFile > 0)
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
				output.write(data, 0, count);

			}

			output.flush();

			output.close();

			input.close();

			// A loop that ends without a cancel counts as finished; a failure that throws skips
			// this and lands in the catch below.
			if (!flag_cancel)
				finishdownload = true;

			if (!finishdownload) {
				String link = AppUtil.getPath_source_effect(name);
				Util.deleteDir(new File(link));
				Util.deleteDir(new File(path_download_Full));
				return null;
			} else {
				// The sentinel is not a number, so onProgressUpdate leaves the bar as it is but
				// still puts the text in the view.
				publishProgress("unzip..99");

			}
			Util.unzip(path_download_Full, AppUtil.getPath_source_effect());
			Util.deleteDir(new File(path_download_Full));
			return null;

		} catch (Exception e) {
			finishdownload = false;
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		try {
			if (!progress[0].equals("unzip..99"))
				progressBar.setProgress(Integer.parseInt(progress[0]));

		} catch (NumberFormatException e) {
			progressBar.setProgress(100);
		} catch (Exception ex) {
			progressBar.setProgress(100);
		}
		percentTextView.setText(progress[0] + "%");

	}

	@Override
	protected void onPostExecute(Void unused) {
		try {
			if (finishdownload) {
				new UpdateDownloadCount(name).execute();
				Intent i = new Intent();
				mContext.setResult(mContext.RESULT_OK, i);
				i.putExtra("parent_link", name);

				mContext.finish();
			} else {
				Toast.makeText(mContext,
						"Can't connect, Check your connect internet",
						Toast.LENGTH_SHORT).show();
				final String linkFull = AppUtil.getPath_source_effect(name);

				Util.deleteDir(new File(linkFull));
				new Thread() {
					@Override
					public void run() {
						Util.deleteDir(new File(linkFull));
					};
				}.start();

				Intent i = new Intent();
				mContext.setResult(mContext.RESULT_CANCELED, i);
				mContext.finish();

			}
		} catch (Exception ex) {
			Log.e("xx", "" + ex.getMessage());

		}
	}

}
