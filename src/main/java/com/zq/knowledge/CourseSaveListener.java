/*
 * Save handler for the course-name dialog. A non-empty name becomes a new Category stored through
 * DataManager. The handler then shows a toast, closes the dialog and runs the activity's onResume
 * again.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Category;

class CourseSaveListener implements View.OnClickListener {

	final CourseActivity activity;
	final TextView nameView;
	final DataManager noteStore;
	final AlertDialog dialog;

	CourseSaveListener(CourseActivity activity, TextView nameView,
			DataManager noteStore, AlertDialog dialog) {
		this.activity = activity;
		this.nameView = nameView;
		this.noteStore = noteStore;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = nameView.getText().toString();
		// An empty name only shows the "名称不能为空" toast and leaves the dialog open, so the user can
		// type again.
		if (name != null && name.length() > 0) {
			Category c = new Category();
			c.setName(name);
			noteStore.insertCourse(c);
			Toast.makeText(v.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			// This calls onResume directly, so whatever the activity does on resume runs again
			// after the insert.
			activity.onResume();
		} else {
			Toast.makeText(v.getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
		}
	}

}
