// Stand-in for the ad service's banner view (ad services are not rebuilt here): a grey box of the
// banner's size that answers each request half a second later on the main looper, as the service
// does.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	public boolean paused;
	public boolean destroyed;
	public int requests;
	private AdSize size = AdSize.BANNER;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Counts the request and always reports a loaded ad 500 ms later, where the real view fetches
	 * one and may fail.
	 */
	public void loadAd(AdRequest request) {
		requests++;
		paused = false;
		answer(listener);
	}

	static void answer(final AdListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		}, 500);
	}

	public void destroy() {
		destroyed = true;
	}

	public void pause() {
		paused = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
	}
}
