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
		// The import service clears the tables itself, in one transaction with the import, so a
		// missing or failing backup leaves the data as it was.
		Intent i = new Intent(activity, ImportService.class);
		i.putExtra("clear", true);
		activity.startService(i);
	}

}
