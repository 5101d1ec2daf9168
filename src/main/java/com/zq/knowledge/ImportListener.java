/*
 * Dialog button handler that starts ImportService from the index screen; the which argument is
 * ignored, so any button wired to it imports.
 */
package com.zq.knowledge;

import android.content.DialogInterface;
import android.content.Intent;

class ImportListener implements DialogInterface.OnClickListener {

	final IndexActivity activity;

	ImportListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startService(new Intent(activity, ImportService.class));
	}

}
