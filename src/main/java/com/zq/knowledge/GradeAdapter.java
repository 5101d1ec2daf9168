/*
 * Binds a list of maps, each holding an "id" and a "name", to rows that show the name with edit
 * and delete buttons. getView reuses recycled rows through a ViewHolder kept as the view's tag.
 * Each button receives a new listener built from this adapter and the row's position.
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

public class GradeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared across calls and overwritten on each getView, so it is valid only within a single
	 * call.
	 */
	private ViewHolder holder;
	List<Map<String, Object>> items;

	public GradeAdapter(Context context,List<Map<String, Object>> it) {
		this.context = context;
		items=it;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the map, and getItemId does the same, so callers look
		// the row up in items themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no view is recycled. Otherwise the holder stored as the
		// view's tag is reused, and its buttons are wired to the current position below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.query_list, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.editButton = (Button) convertView.findViewById(R.id.edit);
			holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both buttons carry the row's "id" value as their tag. Creating new listeners on every
		// call stops a recycled row from keeping its previous position.
		holder.editButton.setTag(items.get(position).get("id"));
		holder.deleteButton.setTag(items.get(position).get("id"));
		holder.editButton.setOnClickListener(new EditGradeListener(this,position));
		holder.deleteButton.setOnClickListener(new DeleteGradeListener(this,position));
		// Each map must contain a non-null "name", because toString is called on it.
		holder.nameView.setText(items.get(position).get("name").toString());
		return convertView;

	}
}
