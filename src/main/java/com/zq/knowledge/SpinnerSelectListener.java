/*
 * Shows or hides the question image options when the question type spinner changes. The position
 * indexes questionTypeNames, so that list must follow the spinner's order.
 */
package com.zq.knowledge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class SpinnerSelectListener implements OnItemSelectedListener {
	final NewKnowledgeActivity activity;
	SpinnerSelectListener(NewKnowledgeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// "图片" shows the options and "文本" hides them; any other name leaves them as they are.
		if(activity.questionTypeNames.get(position).equals("图片"))
			activity.showQuestionOptions();
		else if(activity.questionTypeNames.get(position).equals("文本"))
			activity.hideQuestionOptions();
	}

	/**
	 * Nothing happens when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
