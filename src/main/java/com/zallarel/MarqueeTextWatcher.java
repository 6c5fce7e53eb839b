/*
 * Extends MarqueeCheckListener only to reuse update. After each edit it shows the new text, and
 * does nothing while marquee is off.
 */
package com.zallarel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A new marquee text scrolls at once while marquee is on.
 */
final class MarqueeTextWatcher extends MarqueeCheckListener implements TextWatcher {

	MarqueeTextWatcher(DiscoLight discoLight) {
		super(discoLight);
	}

	@Override
	public void afterTextChanged(Editable text) {
		if (discoLight.marquee)
			update();
	}

	/**
	 * Only the finished edit matters, so the earlier callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
