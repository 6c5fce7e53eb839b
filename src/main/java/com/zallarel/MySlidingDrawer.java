/*
 * Adds nothing to SlidingDrawer; the two-argument constructor lets layout XML inflate it.
 */
package com.zallarel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The settings drawer.
 */
public class MySlidingDrawer extends SlidingDrawer {

	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
