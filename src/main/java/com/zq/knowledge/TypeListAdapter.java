/*
 * Feeds category rows, each a map with "id" and "name", into the shared query_list layout. Rows
 * are reused through a ViewHolder kept in the view's tag. Each bind puts the row id on the edit
 * and delete buttons and attaches TypeEditListener and DeleteClickListener with the current
 * position.
 */
package com.zq.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class TypeListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This field is package-private so listeners holding the adapter can reach the row maps.
	 */
	List<Map<String, Object>> items;

	public TypeListAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the row map, just like getItemId.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			//得到每一条Item的布局
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.query_list, null);
			//查找组件
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.editButton = (Button) convertView.findViewById(R.id.edit);
			holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
			// The tag keeps the holder so a recycled row can skip the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//复用的行也要绑定当前位置的数据
		holder.editButton.setTag(items.get(position).get("id"));
		holder.deleteButton.setTag(items.get(position).get("id"));
		holder.editButton.setOnClickListener(new TypeEditListener(this, position));
		// Listeners are recreated on every bind, so each button always carries the current row's
		// position.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		// A missing "name" value throws NullPointerException here.
		holder.nameView.setText(items.get(position).get("name").toString());
		return convertView;
	}
	
}
