/*
 * Handles a row's delete button by showing a yes/no dialog. "是" passes the clicked view, whose tag
 * holds the row id, to DeleteConfirmListener, and "否" does nothing.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class QueryDeleteListener implements OnClickListener {
	final QueryListAdapter adapter;
	/**
	 * This is the row index at the time the row was bound, which DeleteConfirmListener uses to
	 * remove the item.
	 */
	final int position;
	QueryDeleteListener(QueryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(final View view) {
		//新建对话框
		new AlertDialog.Builder(view.getContext())
				//设置标题
				.setTitle("确定删除吗")
				//设置提示信息
				.setMessage("将同步删除属于该知识类型下的知识，是否继续？")
				//设置确定按钮
				.setPositiveButton("是", new DeleteConfirmListener(this, view))
				//设置取消按钮
				.setNegativeButton("否", new DeleteCancelListener(this))
				//显示对话框
				.show();
	}
}
