/*
 * Caches one list row's name label and its edit and delete buttons.
 */
package com.zq.knowledge;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder {
        TextView nameView;
        Button editButton;
        Button deleteButton;

}
