package com.zq.knowledge;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * One row per alarm map: its num on the first line and its flag on the second.
 */
class AlarmAdapter extends SimpleAdapter {

	AlarmAdapter(Context context, List<Map<String, Object>> items) {
		super(context, items, android.R.layout.simple_list_item_2,
				new String[] { "num", "flag" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
