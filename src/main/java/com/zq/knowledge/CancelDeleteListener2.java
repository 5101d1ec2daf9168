/*
 * Handles the negative button of the delete-confirmation dialog; its onClick does nothing, so
 * choosing it only closes the dialog.
 */
package com.zq.knowledge;

import android.content.DialogInterface;

class CancelDeleteListener2 implements android.content.DialogInterface.OnClickListener {

    final DeleteClickListener deleteClick;

    CancelDeleteListener2(DeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
