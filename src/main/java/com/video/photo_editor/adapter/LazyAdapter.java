/*
 * Shows each InforBorder in the caller's list as one TextView cell of fixed 200 px height. Theme
 * entries show their text_name in one colour scheme. Entries whose source_link is "ad" or "my_ad"
 * show a fixed label in another scheme. The adapter keeps the caller's list reference itself, not
 * a copy, so rows added to that list appear after notifyDataSetChanged.
 */
package com.video.photo_editor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.video.photo_editor.templates.adapter.InforBorder;

import java.util.ArrayList;

/** The theme grid's cells: a theme's name, or a labelled "ad" / "my_ad" slot. */
public class LazyAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<InforBorder> data;

	public LazyAdapter(Activity activity, ArrayList<InforBorder> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView, and every property below is set
		// again each time. Without that, a reused ad cell would keep its colours when it shows a
		// theme.
		TextView cell = convertView instanceof TextView ? (TextView) convertView
				: new TextView(activity);
		cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		cell.setGravity(Gravity.CENTER);
		InforBorder item = data.get(position);
		if (item.source_link.equals("ad") || item.source_link.equals("my_ad")) {
			cell.setText(item.source_link.equals("ad") ? "AD" : "MY AD");
			cell.setTextColor(Color.BLACK);
			cell.setBackgroundColor(Color.parseColor("#ffd54f"));
		} else {
			cell.setText(item.text_name);
			cell.setTextColor(Color.WHITE);
			cell.setBackgroundColor(Color.parseColor("#3949ab"));
		}
		return cell;
	}
}
