package com.zq.knowledge;

import android.content.DialogInterface;
import android.content.Intent;

class ImportDialogListener implements DialogInterface.OnClickListener {

	final IndexActivity activity;

	ImportDialogListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// All tables are cleared before the import service is started.
		activity.dataManager.clearAllTables();
		Intent i = new Intent(activity, ImportService.class);
		activity.startService(i);
	}

}
