/*
 * Row click handler for the record list. It opens KnowledgeDetailsActivity with the bound
 * Article's id under "id".
 */
package com.zq.knowledge;

import android.content.Intent;
import android.view.View;

class OpenRecordListener implements View.OnClickListener {

	final RecordListAdapter adapter;
	final int position;

	OpenRecordListener(RecordListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				KnowledgeDetailsActivity.class);
		intent.putExtra("id", adapter.items.get(position).getId());
		v.getContext().startActivity(intent);
	}

}
