/*
 * Adapter for the mode pager. It has six pages, one per mode in mode order, each a centred white
 * label.
 */
package com.zallarel;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The pages of the mode pager: one a mode, in mode order, with the mode's name.
 */
final class ViewFlowListener extends BaseAdapter {

	private final DiscoLight discoLight;

	ViewFlowListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public int getCount() {
		return 6;
	}

	// The start-up options list "None", then the modes.
	@Override
	public Object getItem(int position) {
		// position + 1 skips "None": page 0 shows the array's item 1.
		return discoLight.getResources().getStringArray(R.array.startupoptions)[position + 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; every call builds a new TextView.
		TextView page = new TextView(discoLight);
		page.setText((String)getItem(position));
		page.setTextSize(32);
		page.setTextColor(0xffffffff);
		page.setGravity(Gravity.CENTER);
		return page;
	}
}
