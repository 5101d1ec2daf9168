/*
 * Closes the dialog it holds; the activity reference is not used.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class TypeCancelListener implements OnClickListener {
	final TypeActivity activity;
	final AlertDialog dialog;
	TypeCancelListener(TypeActivity activity,AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
