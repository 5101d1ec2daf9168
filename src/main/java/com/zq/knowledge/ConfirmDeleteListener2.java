/*
 * Carries out a course deletion once the user confirms: it removes the database row first, then
 * drops the matching list entry and refreshes the adapter.
 */
package com.zq.knowledge;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDeleteListener2 implements  android.content.DialogInterface.OnClickListener {

    final DeleteClickListener deleteClick;
    final View itemView;
    ConfirmDeleteListener2(DeleteClickListener deleteClick,View itemView) {
        this.deleteClick = deleteClick;
        this.itemView = itemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataManager dataManager = DataManager.getInstance(itemView.getContext());
        // The clicked view's tag must hold the course id as numeric text, or parseInt throws.
        int id = Integer.parseInt(itemView.getTag().toString());
        dataManager.deleteCourse(id);
        deleteClick.adapter.items.remove(deleteClick.position);
        deleteClick.adapter.notifyDataSetChanged();
    }
}
