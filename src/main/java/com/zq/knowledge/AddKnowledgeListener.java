/*
 * Click handler that opens NewKnowledgeActivity from the stored activity; unlike the edit
 * listeners it puts no "id" extra on the intent.
 */
package com.zq.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AddKnowledgeListener implements View.OnClickListener {

	final Activity activity;

	AddKnowledgeListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity
				.startActivity(new Intent(activity, NewKnowledgeActivity.class));
	}

}
