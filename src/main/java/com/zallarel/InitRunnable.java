/*
 * Adds letterView to the window manager as a centred, full-width, translucent overlay above the
 * activity.
 */
package com.zallarel;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Once the window exists: lays the letter view over it, taking no touches.
 */
final class InitRunnable implements Runnable {

	private final DiscoLight discoLight;

	InitRunnable(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void run() {
		// FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE send every touch and key to the window below,
		// so the overlay never blocks the controls.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.CENTER;
		// Any exception from addView, such as a view that is already added, is ignored, and no
		// overlay is added.
		try {
			discoLight.windowManager.addView(discoLight.letterView, params);
		} catch (Exception e) {}
	}
}
