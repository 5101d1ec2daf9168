/*
 * Positive-button handler for the record delete dialog. It takes the id at the parent's captured
 * position, passes it to DataManager's delete call, then drops that entry from the adapter's list
 * and refreshes it.
 */
package com.zq.knowledge;

import android.content.DialogInterface;
import android.view.View;

class ConfirmRecordDeleteListener implements DialogInterface.OnClickListener {
	final DeleteRecordListener parent;
	final View view;

	ConfirmRecordDeleteListener(DeleteRecordListener parent, View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		DataManager db = DataManager
				.getInstance(view.getContext());
		db.deleteKnowledge(parent.adapter.items.get(parent.position).getId());
		parent.adapter.items.remove(parent.position);
		parent.adapter.notifyDataSetChanged();
	}

}
