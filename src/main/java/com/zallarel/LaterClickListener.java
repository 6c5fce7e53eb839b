/*
 * The DiscoLight argument is not kept. The click only dismisses the dialog and sets nothing such
 * as rated.
 */
package com.zallarel;

import android.content.DialogInterface;

/**
 * "Not now": closes the rate prompt.
 */
final class LaterClickListener implements DialogInterface.OnClickListener {

	LaterClickListener(DiscoLight discoLight) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
