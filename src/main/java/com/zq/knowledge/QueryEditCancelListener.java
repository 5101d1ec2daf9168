/*
 * Closes the rename dialog without saving. The edit listener reference is kept but not read.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class QueryEditCancelListener implements OnClickListener {
	final QueryEditListener editListener;
	final AlertDialog dialog;
	QueryEditCancelListener(QueryEditListener editListener, AlertDialog dialog) {
		this.editListener = editListener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		//关闭对话框
		dialog.dismiss();
	}
}
