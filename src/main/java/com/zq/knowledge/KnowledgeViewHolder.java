/*
 * Caches the five text views of a knowledge row, stored as the row's tag.
 */
package com.zq.knowledge;

import android.widget.TextView;

class KnowledgeViewHolder {
	TextView titleView;
	TextView dateView;
	TextView gradeView;
	TextView courseView;
	TextView typeView;
}
