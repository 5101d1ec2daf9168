/*
 * Caches the title and date views of a record row, stored as the row's tag.
 */
package com.zq.knowledge;

import android.widget.TextView;

class RecordViewHolder {
	TextView titleView;
	TextView dateView;
}
