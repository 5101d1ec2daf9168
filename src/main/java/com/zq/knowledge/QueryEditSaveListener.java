/*
 * Saves a renamed tag. An empty name gets a toast and the dialog stays open. Otherwise the tag is
 * updated in the database and in the adapter's row map at the stored position, and the list is
 * refreshed.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Tag;

class QueryEditSaveListener implements OnClickListener {
	final QueryEditListener editListener;
	final TextView nameView;
	final Tag group;
	final DataManager dao;
	final AlertDialog dialog;
	QueryEditSaveListener(QueryEditListener editListener, TextView nameView, Tag group, DataManager dao, 
			AlertDialog dialog) {
		this.editListener = editListener;
		this.nameView = nameView;
		this.group = group;
		this.dao = dao;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		String name = nameView.getText().toString();
		if(name != null && name.length() > 0) {
			// The shared Tag still carries the id from the query, so updateType changes that row.
			group.setName(nameView.getText().toString());
			//更新数据
			dao.updateType(group);
			(editListener.adapter.items.get(editListener.position)).put("name", group.getName());
			// The row map was changed in place above, so this redraw shows the new name without
			// reloading.
			editListener.adapter.notifyDataSetChanged();
			Toast.makeText(view.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
			//关闭对话框
			dialog.dismiss();
		} else {
			Toast.makeText(view.getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
