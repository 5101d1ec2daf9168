/*
 * Dialog button handler that starts ExportService from the index screen; the which argument is
 * ignored, so any button wired to it exports.
 */
package com.zq.knowledge;

import android.content.DialogInterface;
import android.content.Intent;

class ExportListener implements DialogInterface.OnClickListener {

	final IndexActivity activity;

	ExportListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startService(new Intent(activity, ExportService.class));
	}

}
