/*
 * Row edit handler for the grade list. It looks the grade up by the id in the button's tag, then
 * fills a popup with the current name. Save writes through DataManager and patches the adapter's
 * map at the stored position, so the row redraws without a reload.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Course;

/**
 * Opens the edit dialog for a grade record, whose id comes from the clicked button's tag. Save
 * writes the new name and shows it in the row; an empty name only shows a toast.
 */
class EditGradeListener implements OnClickListener {
	final GradeAdapter adapter;
	final int position;

	EditGradeListener(GradeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The popup layout supplies the name field and both buttons; it is inflated with no parent
		// and handed to the dialog as its view.
		View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_window, null);
		final DataManager dataManager = DataManager.getInstance(view.getContext());
		final TextView nameView = (TextView) layout.findViewById(R.id.name);
		Button save = (Button) layout.findViewById(R.id.save);
		Button cancel = (Button) layout.findViewById(R.id.cancel);
		// Only the id is set, so the query acts as a lookup by id; get(0) relies on that grade
		// still existing.
		final Course grade = new Course();
		grade.setId(Integer.parseInt(view.getTag().toString()));
		nameView.setText(dataManager.queryGrade(grade).get(0).getName());
		final AlertDialog dialog = new AlertDialog.Builder(view.getContext())
				.setView(layout)
				.show();
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameView.getText().toString();
				if (name.length() > 0) {
					grade.setName(name);
					dataManager.updateGrade(grade);
					// The position is fixed when the listener is built, so the map at that index
					// must still be this grade's row when save is pressed.
					adapter.items.get(position).put("name", name);
					adapter.notifyDataSetChanged();
					Toast.makeText(v.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				} else {
					Toast.makeText(v.getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
