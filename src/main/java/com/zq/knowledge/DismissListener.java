/*
 * Closes the given dialog when the attached view is clicked; it writes no data and leaves the list
 * adapter untouched.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;

class DismissListener implements  View.OnClickListener {

    final AlertDialog dialog;
    final TypeEditListener activity;

    DismissListener(TypeEditListener activity,AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
