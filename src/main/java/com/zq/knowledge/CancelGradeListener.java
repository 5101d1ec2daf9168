/*
 * Click listener that closes the AlertDialog it was built with and keeps the GradeActivity
 * alongside it.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;

class CancelGradeListener implements View.OnClickListener {

	final GradeActivity activity;
	/**
	 * Must be non-null, because onClick calls dismiss on it.
	 */
	final AlertDialog dialog;

	CancelGradeListener(GradeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog only; nothing is saved.
		dialog.dismiss();
	}

}
