/*
 * Spinner selection handler for the answer type: it shows or hides the answer options on
 * NewKnowledgeActivity based on the selected type name.
 */
package com.zq.knowledge;

import android.view.View;
import android.widget.AdapterView;

class NoteTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final NewKnowledgeActivity activity;

	NoteTypeSelectedListener(NewKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The names list is indexed by spinner position, so it must be in the spinner's order.
		// Names other than "图片" and "文本" leave the options as they are.
		if (activity.answerTypeNames.get(position).equals("图片")) {
			activity.showAnswerOptions();
		} else if (activity.answerTypeNames.get(position).equals("文本")) {
			activity.hideAnswerOptions();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
