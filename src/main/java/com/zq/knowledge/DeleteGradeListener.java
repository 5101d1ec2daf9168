package com.zq.knowledge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks before deleting the grade whose id is in the clicked button's tag. Yes deletes it with
 * every knowledge entry filed under it, and removes its row.
 */
class DeleteGradeListener implements View.OnClickListener {
	final GradeAdapter adapter;
	final int position;

	DeleteGradeListener(GradeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		new AlertDialog.Builder(v.getContext())
				.setTitle("确定删除吗")
				.setMessage("将同步删除属于该年级下的知识，是否继续？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DataManager.getInstance(v.getContext())
								.deleteGrade(Integer.parseInt(v.getTag().toString()));
						adapter.items.remove(position);
						adapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton("否", null)
				.show();
	}
}
