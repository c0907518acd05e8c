/*
 * File-system helpers for downloads and outputs: creating folder trees, deleting recursively,
 * extracting a zip, saving a bitmap as PNG and making a timestamp name. It also has one helper
 * that places an ImageView at absolute coordinates in a FrameLayout. unzip creates the target
 * folder and each entry's parent folder, so archives without separate directory entries still
 * extract.
 */
package com.video.photo_editor.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Util {

	public static boolean createDirIfNotExistsFullPaht(String path) {
		File file = new File(path);
		// Returns true when the folder already exists or is created, and false when path is a file
		// or mkdirs fails.
		return file.isDirectory() || file.mkdirs();
	}

	/** deletes a file, or a folder with all it holds */
	public static boolean deleteDir(File dir) {
		// listFiles returns null for a plain file, so a file skips the loop and is deleted
		// directly. Failures on children are ignored; the result only says whether dir itself was
		// removed.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		return dir.delete();
	}

	public static void unzip(String zipFile, String location) throws IOException {
		createDirIfNotExistsFullPaht(location);
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[32 * 1024];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				// Entry names resolve relative to location. For example, "spiral1/config.txt"
				// extracted into .../effect lands at .../effect/spiral1/config.txt.
				File file = new File(location, entry.getName());
				if (entry.isDirectory()) {
					createDirIfNotExistsFullPaht(file.getPath());
					continue;
				}
				createDirIfNotExistsFullPaht(file.getParent());
				OutputStream out = new FileOutputStream(file);
				int count;
				// On a ZipInputStream, read returns -1 at the end of the current entry, not the
				// end of the archive, so each inner loop copies exactly one file.
				while ((count = zin.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
			}
		} finally {
			zin.close();
		}
	}

	public static ImageView createImageView(Context context, int x, int y, int w, int h) {
		ImageView imageView = new ImageView(context);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(w, h);
		param.leftMargin = x;
		param.topMargin = y;
		imageView.setLayoutParams(param);
		return imageView;
	}

	public static String createNameTime() {
		// Millisecond precision and a fixed US locale keep the digits ASCII. Two calls in the same
		// millisecond return the same name.
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}

	public static boolean savePhotoBitmapFullPaht(Bitmap bitmap, String folder, String name) {
		createDirIfNotExistsFullPaht(folder);
		try {
			OutputStream out = new FileOutputStream(new File(folder, name));
			// PNG is lossless, so the quality of 100 has no effect. The method returns false only
			// when opening or closing the stream throws IOException.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
