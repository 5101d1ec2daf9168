/*
 * Delete-button handler for a knowledge row. It opens a confirm dialog whose "是" and "否" buttons
 * get handlers that share this object's adapter and position.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;

class DeleteKnowledgeListener implements View.OnClickListener {

	final KnowledgeListAdapter adapter;
	/**
	 * The position is fixed when the row is bound in getView, and the confirm handler indexes the
	 * adapter's list with it.
	 */
	final int position;

	DeleteKnowledgeListener(KnowledgeListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(v.getContext())
				.setTitle("确定删除吗")
				.setPositiveButton("是",
						new ConfirmDeleteListener(this, v))
				.setNegativeButton("否",
						new CancelDeleteListener(this))
				.show();
	}

}
