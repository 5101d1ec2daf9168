/*
 * Click handler for a popup's cancel button on the alarm screen; it only dismisses the dialog it
 * was built with.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final AlermActivity activity;
	final AlertDialog dialog;

	CancelClickListener(AlermActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the popup only; nothing is saved.
		dialog.dismiss();
	}

}
