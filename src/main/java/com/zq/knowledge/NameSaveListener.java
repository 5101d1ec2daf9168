/*
 * Saves an edited name from a dialog: it rejects empty input with a toast and keeps the dialog
 * open, otherwise it updates the item, writes it through the data manager and refreshes the
 * visible row.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Category;


class NameSaveListener implements View.OnClickListener {

    final TypeEditListener typeEditListener;
    final TextView nameInput;
    final Category item;
    final DataManager manager;
    final AlertDialog dialog;

    NameSaveListener(TypeEditListener typeEditListener,TextView nameInput,Category item,DataManager manager,AlertDialog dialog) {
        this.typeEditListener = typeEditListener;
        this.nameInput = nameInput;
        this.item = item;
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        if(name != null && name.length() > 0){
            item.setName(name);
            manager.updateCourse(item);
            // Patching the row's map in place makes the list show the new name without reloading
            // from the database; the row position comes from the edit listener.
            typeEditListener.adapter.items.get(typeEditListener.position).put("name",item.getName());
            typeEditListener.adapter.notifyDataSetChanged();
            Toast.makeText(v.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }else{
            Toast.makeText(v.getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
