/*
 * Opens a rename dialog for the category in the clicked row. It looks the category up by the id in
 * the view's tag, shows its name, and attaches NameSaveListener and DismissListener to the save
 * and cancel buttons of the popup_window layout.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zq.wgzx.model.Category;

import java.util.List;

class TypeEditListener implements OnClickListener {
	final TypeListAdapter adapter;
	final int position;
	TypeEditListener(TypeListAdapter adapter, int position) {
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
		Category type = new Category();
		//获取数据对象id
		type.setId(Integer.parseInt(view.getTag().toString()));
		// The Category with only its id set is the lookup key and is also handed to
		// NameSaveListener.
		List<Category> list = dao.queryCourse(type);
		// An empty result list throws IndexOutOfBoundsException here before the dialog is built.
		nameView.setText(list.get(0).getName());
		//新建对话框
		AlertDialog dialog = new AlertDialog.Builder(view.getContext())
				.setView(layout)
				.show();
		//设置保存按钮监听器
		save.setOnClickListener(new NameSaveListener(this, nameView, type, dao, dialog));
		//设置取消按钮监听器
		cancel.setOnClickListener(new DismissListener(this, dialog));
	}
}
