/*
 * Holds the three views of one query row so a reused row skips the lookups.
 */
package com.zq.knowledge;

import android.widget.Button;
import android.widget.TextView;

class QueryViewHolder {
	//列表项目中的组件
	TextView nameView;
	Button editButton;
	Button deleteButton;
	
}
