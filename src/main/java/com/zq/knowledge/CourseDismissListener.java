/*
 * Closes the dialog it was given when the clicked view is tapped; the activity reference is kept
 * but never used here.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class CourseDismissListener implements OnClickListener {
	final CourseActivity activity;
	final AlertDialog dialog;
	CourseDismissListener(CourseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
