package com.video.photo_editor.lib;

public class AppConst {

	// the content server; the stand-in in stubs/ listens here by default
	public static String URL_SEVER = "http://localhost:8080";

	public static int CURRENT_STYLE = 1;

	public static String id_full_admob1 = "";

	// the house ad, filled by LoadListAd
	public static String video_name_file = "";
	public static String image_name_file = "";
	public static String LIST_AD_PACKAGE = "";
	public static String type_ads = "";
}
