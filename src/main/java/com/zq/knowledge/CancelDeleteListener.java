/*
 * Negative-button handler for the knowledge delete dialog; it does nothing, so the item stays and
 * the AlertDialog simply closes.
 */
package com.zq.knowledge;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

	final DeleteKnowledgeListener parent;

	CancelDeleteListener(DeleteKnowledgeListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

}
