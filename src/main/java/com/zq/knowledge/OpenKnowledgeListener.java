/*
 * Row click handler for the knowledge list. It opens KnowledgeDetailsActivity with the bound row's
 * id under "id".
 */
package com.zq.knowledge;

import android.content.Intent;
import android.view.View;

class OpenKnowledgeListener implements View.OnClickListener {

	final KnowledgeListAdapter adapter;
	final int position;

	OpenKnowledgeListener(KnowledgeListAdapter adapter, int position) {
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
