/*
 * A plain holder for string fields describing one grid entry. The shown grid code reads only
 * source_link and text_name. The two-argument constructor sets only source_link and icon and
 * leaves text_name and the rest null, so such an entry's cell shows no name.
 */
package com.video.photo_editor.templates.adapter;

/** One cell of the theme grid: a theme from the server, or an "ad" / "my_ad" slot. */
public class InforBorder {
	public String source_link;
	public String icon;
	public String lock;
	public String preview;
	public String type;
	public String text_name;
	public String download_count;
	public String extra1;
	public String extra2;
	public String extra3;

	public InforBorder(String source_link, String icon, String lock, String preview, String type,
			String text_name, String download_count, String extra1, String extra2, String extra3) {
		this.source_link = source_link;
		this.icon = icon;
		this.lock = lock;
		this.preview = preview;
		this.type = type;
		this.text_name = text_name;
		this.download_count = download_count;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
	}

	public InforBorder(String source_link, String icon) {
		this.source_link = source_link;
		this.icon = icon;
	}
}
