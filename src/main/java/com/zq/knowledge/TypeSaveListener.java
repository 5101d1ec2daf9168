/*
 * Adds a new Tag with the entered name. An empty name shows a toast and keeps the dialog open. A
 * valid name is saved, the dialog is closed, and the activity's onResume is called directly so the
 * screen reloads.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Tag;

class TypeSaveListener implements OnClickListener {
	final TypeActivity activity;
	final TextView nameView;
	final DataManager dao;
	final AlertDialog dialog;
	TypeSaveListener(TypeActivity activity, TextView nameView, DataManager dao, AlertDialog dialog) {
		this.activity = activity;
		this.nameView = nameView;
		this.dao = dao;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		String name = nameView.getText().toString();
		if(name != null && name.length() > 0) {
			Tag type = new Tag();
			type.setName(name);
			// The Tag has only a name set.
			dao.insertType(type);
			Toast.makeText(view.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
			//关闭对话框
			dialog.dismiss();
			//刷新页面
			activity.onResume();
		} else {
			// The dialog stays open here so the user can type a name and press save again.
			Toast.makeText(view.getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
