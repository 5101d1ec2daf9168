/*
 * Edit-button handler for a record row. It opens NewKnowledgeActivity and puts the id of the
 * Article at the bound position under the "id" extra.
 */
package com.zq.knowledge;

import android.content.Intent;
import android.view.View;

class EditRecordListener implements View.OnClickListener {

	final RecordListAdapter adapter;
	final int position;

	EditRecordListener(RecordListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), NewKnowledgeActivity.class);
		intent.putExtra("id", adapter.items.get(position).getId());
		v.getContext().startActivity(intent);
	}

}
