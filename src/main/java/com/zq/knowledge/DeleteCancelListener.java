/*
 * Handles the "否" button of the delete confirmation by doing nothing, so the dialog simply closes
 * and no record changes.
 */
package com.zq.knowledge;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final QueryDeleteListener deleteListener;
	DeleteCancelListener(QueryDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
