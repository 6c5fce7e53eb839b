/*
 * A click opens the licence dialog. Accept is handled by this same object, and Decline has no
 * listener, so Decline only closes the dialog.
 */
package com.zallarel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shows the EULA; accepting it is stored, and lets the strobe start without the caution.
 */
final class EulaClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	private final DiscoLight discoLight;

	EulaClickListener(DiscoLight discoLight) {
		this.discoLight = discoLight;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(discoLight).setTitle("End User License Agreement").setMessage(R.string.eula)
				.setPositiveButton("Accept", this).setNegativeButton("Decline", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The acceptance goes to its own preferences file, eula_new, under eula.accepted. commit
		// writes it before returning.
		discoLight.getSharedPreferences("eula_new", 0).edit().putBoolean("eula.accepted", true).commit();
	}
}
