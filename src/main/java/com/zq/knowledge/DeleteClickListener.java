/*
 * Asks for confirmation before deleting a list row, handing itself and the clicked view to the
 * dialog's button listeners.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final TypeListAdapter adapter;
    /**
     * Row index fixed when the listener is built; the confirm listener removes this index from the
     * adapter's list.
     */
    final int position;

    DeleteClickListener(TypeListAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        AlertDialog.Builder alt = new AlertDialog.Builder(v.getContext());
        alt.setTitle("确定删除吗")
                .setMessage("将同步删除属于该课程下的知识，是否继续？")
                .setPositiveButton("是",new ConfirmDeleteListener2(this,v)).setNegativeButton("否",new CancelDeleteListener2(this)).show();

    }
}
