/*
 * Negative-button handler for the record delete dialog; its click does nothing, so the row stays
 * and the AlertDialog simply closes.
 */
package com.zq.knowledge;

import android.content.DialogInterface;

class CancelRecordDeleteListener implements DialogInterface.OnClickListener {

	final DeleteRecordListener parent;

	CancelRecordDeleteListener(DeleteRecordListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

}
