/*
 * Holds the state of the current editing session in static fields shared across the app: frame
 * count, video size and duration, photo links and bitmaps, effect name and media links. init
 * resets these fields. init(boolean) does the same but keeps the photo lists when ismask is true.
 */
package com.video.photo_editor.templates;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MANAGER_DATA {

	public static int NUMBER_KEY_FRAME = 0;

	public static int video_size_X = 0;
	public static int video_size_Y = 0;
	public static int duration_video = 0;
	public static int number_image = 0;

	public static int TYPE_COLLAGE;

	public static ArrayList<Object> arrayObject = new ArrayList<Object>();
	public static HashMap<Integer, ImageView> listSubHashMap = new HashMap<Integer, ImageView>();
	/**
	 * Neither init method clears this map, so its bitmaps stay from one session to the next.
	 */
	public static HashMap<Integer, Bitmap> listSubHashMapBitmap = new HashMap<Integer, Bitmap>();

	public static ArrayList<Bitmap> list_bitmap_photo_link = new ArrayList<Bitmap>();
	public static ArrayList<String> list_photo_link = new ArrayList<String>();
	public static String name_effect = "";

	public static Bitmap maskBody_Ogrinal;

	public static String LINK_VIDEO;
	public static String LINK_MUSIC;

	public static void init() {

		NUMBER_KEY_FRAME = 0;

		video_size_X = 0;
		video_size_Y = 0;
		duration_video = 0;
		number_image = 0;

		arrayObject.clear();

		listSubHashMap.clear();
		list_bitmap_photo_link.clear();
		list_photo_link.clear();
		name_effect = "";

		// Reset to an empty string rather than null, so after init these links are not null.
		LINK_VIDEO = "";
		LINK_MUSIC = "";

	}

	public static void init(boolean ismask) {

		NUMBER_KEY_FRAME = 0;

		video_size_X = 0;
		video_size_Y = 0;
		duration_video = 0;
		number_image = 0;

		listSubHashMap.clear();

		arrayObject.clear();

		// With ismask true, photo links and bitmaps from the earlier session stay in place.
		if (!ismask) {

			list_bitmap_photo_link.clear();
			list_photo_link.clear();

		}
		name_effect = "";
		LINK_VIDEO = "";
		LINK_MUSIC = "";
	}

}
