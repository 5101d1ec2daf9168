/*
 * Opens a rename dialog for the tag in the clicked row. It loads the tag by the id stored in the
 * view's tag, shows its current name, and wires save and cancel buttons that share the same Tag,
 * DAO and dialog.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zq.wgzx.model.Tag;

import java.util.List;

class QueryEditListener implements OnClickListener {
	final QueryListAdapter adapter;
	final int position;
	QueryEditListener(QueryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		//创建布局对象
		View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_window, null);
		//创建DAO对象
		DataManager dao = DataManager.getInstance(view.getContext());
		//获得组件id
		final TextView nameView = (TextView) layout.findViewById(R.id.name);
		Button save = (Button) layout.findViewById(R.id.save);
		Button cancel = (Button) layout.findViewById(R.id.cancel);
		//组装查询的数据
		final Tag group = new Tag();
		//获取数据对象id
		group.setId(Integer.parseInt(view.getTag().toString()));
		// The Tag with only its id set serves as the query criteria. The same object is later
		// filled with the new name and passed to updateType.
		List<Tag> list = dao.queryType(group);
	
		// An empty result list throws IndexOutOfBoundsException here before any dialog appears.
		nameView.setText(list.get(0).getName());
		//新建对话框
		AlertDialog dialog = new AlertDialog.Builder(view.getContext())
				.setView(layout)
				.show();
		//设置保存按钮监听器
		save.setOnClickListener(new QueryEditSaveListener(this, nameView, group, dao, dialog));
		//设置取消按钮监听器
		cancel.setOnClickListener(new QueryEditCancelListener(this, dialog));
	}
}
