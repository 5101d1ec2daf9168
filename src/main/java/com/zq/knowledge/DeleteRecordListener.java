package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation first. The row view is passed on so the confirm handler can reach a
 * Context.
 */
class DeleteRecordListener implements View.OnClickListener {

	final RecordListAdapter adapter;
	final int position;

	DeleteRecordListener(RecordListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(v.getContext())
				.setTitle("确定删除吗")
				.setPositiveButton("是",
						new ConfirmRecordDeleteListener(this, v))
				.setNegativeButton("否",
						new CancelRecordDeleteListener(this))
				.show();
	}

}
