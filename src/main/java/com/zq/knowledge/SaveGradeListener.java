/*
 * Click handler for a grade-entry dialog. A non-empty name is saved through
 * DataManager.insertGrade as a Course; a toast is then shown, the dialog is closed and the
 * activity's onResume is called directly. An empty name shows a different toast and leaves the
 * dialog open.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Course;

class SaveGradeListener implements View.OnClickListener {

	final GradeActivity activity;
	final TextView nameView;
	final DataManager database;
	final AlertDialog dialog;

	SaveGradeListener(GradeActivity activity, TextView nameView,
			DataManager database, AlertDialog dialog) {
		this.activity = activity;
		this.nameView = nameView;
		this.database = database;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String gradeName = nameView.getText().toString();
		// The text is not trimmed, so a name made only of spaces is saved.
		if (gradeName != null && gradeName.length() > 0) {
			Course grade = new Course();
			grade.setName(gradeName);
			database.insertGrade(grade);
			Toast.makeText(v.getContext(), "保存成功", Toast.LENGTH_SHORT)
					.show();
			dialog.dismiss();
			activity.onResume();
		} else {
			Toast.makeText(v.getContext(), "名称不能为空", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
