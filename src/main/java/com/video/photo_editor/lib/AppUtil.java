/*
 * Builds every local folder path and server URL the app uses from two roots: a PhotoEditor folder
 * on external storage, and AppConst.URL_SEVER. URL_SEVER is read on every call, so changing it
 * redirects all later requests, as the tests do. For example, the effect "spiral1" unpacks under
 * .../PhotoEditor/effect/spiral1, and its archive comes from URL_SEVER +
 * /public_html/android_spiral/data/spiral1.zip.
 */
package com.video.photo_editor.lib;

import android.os.Environment;

public class AppUtil {

	private static String getPath_root() {
		return Environment.getExternalStorageDirectory().getPath() + "/PhotoEditor";
	}

	public static String getPath_source_effect() {
		return getPath_root() + "/effect";
	}

	public static String getPath_source_effect(String name) {
		return getPath_source_effect() + "/" + name;
	}

	public static String getPath_source_effect_video_example(String name) {
		return getPath_root() + "/video_example/" + name;
	}

	public static String getPath_source_video_ads() {
		return getPath_root() + "/video_ads";
	}

	public static String getPath_Out_Temp() {
		return getPath_root() + "/temp";
	}

	public static void createAllFolderIfNotExit() {
		Util.createDirIfNotExistsFullPaht(getPath_source_effect());
		Util.createDirIfNotExistsFullPaht(getPath_source_video_ads());
		Util.createDirIfNotExistsFullPaht(getPath_Out_Temp());
	}

	public static String getURL_SEVER_THEME_LIB_ANI_PHP() {
		return AppConst.URL_SEVER + "/public_html/android_spiral/get_list_spiral.php";
	}

	public static String get_type_art() {
		return AppConst.URL_SEVER + "/public_html/android_spiral/get_type_art.php";
	}

	public static String getURL_SEVER_DATA_LIB_THEME_Spiral(String name) {
		return AppConst.URL_SEVER + "/public_html/android_spiral/data/" + name + ".zip";
	}
}
