/*
 * Runs when deletion is confirmed: deletes the record whose id is in the clicked view's tag, then
 * drops that row from the adapter's list.
 */
package com.zq.knowledge;

import android.content.DialogInterface;
import android.view.View;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final QueryDeleteListener deleteListener;
	final View view;
	DeleteConfirmListener(QueryDeleteListener deleteListener, View view) {
		this.deleteListener = deleteListener;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tag was set to the row's "id" value in getView, so a tag that does not parse as an
		// int throws here.
		DataManager dao = DataManager.getInstance(view.getContext());
		//删除本条记录
		dao.deleteType(Integer.parseInt(view.getTag().toString()));
		//刷新数据列表
		deleteListener.adapter.items.remove(deleteListener.position);
		// Removal is by the position captured when the row was bound; notifying redraws the list
		// without another database query.
		deleteListener.adapter.notifyDataSetChanged();
	}
}
