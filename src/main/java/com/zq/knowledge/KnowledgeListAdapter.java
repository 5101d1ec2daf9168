/*
 * Binds KnowledgeDetail items to list_info rows, using a holder for the text views. Per-row edit,
 * delete and open handlers receive this adapter and the row position. They read and mutate the
 * shared items list, and the delete path removes from it before calling notifyDataSetChanged.
 */
package com.zq.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zq.wgzx.model.KnowledgeDetail;

import java.text.SimpleDateFormat;
import java.util.List;

public class KnowledgeListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so the row click handlers can read ids from it and the delete handler can
	 * remove entries; positions index straight into it.
	 */
	List<KnowledgeDetail> items;

	public KnowledgeListAdapter(Context context, List<KnowledgeDetail> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the KnowledgeDetail; callers needing the item must use
		// items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KnowledgeViewHolder holder;
		// A row is inflated only when no view is recycled. Listeners and the view id are set on
		// every call, so a recycled row acts on its current position.
		if(convertView == null) {
			holder = new KnowledgeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_info, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.knowledge_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.knowledge_date);
			holder.gradeView = (TextView) convertView.findViewById(R.id.knowledge_grade);
			holder.courseView = (TextView) convertView.findViewById(R.id.knowledge_course);
			holder.typeView = (TextView) convertView.findViewById(R.id.knowledge_type);
			convertView.setTag(holder);
		} else {
			holder = (KnowledgeViewHolder) convertView.getTag();
		}
		Button e = (Button)convertView.findViewById(R.id.edit);
		Button d = (Button)convertView.findViewById(R.id.delete);
		// New handler objects are made on each bind; each captures this position, so after a
		// removal and refresh, rebound rows get new positions.
		e.setOnClickListener(new EditKnowledgeListener(this, position));
		d.setOnClickListener(new DeleteKnowledgeListener(this, position));
		convertView.setOnClickListener(new OpenKnowledgeListener(this, position)); 
		// The row view's id becomes the item's database id rather than a layout id.
		convertView.setId(items.get(position).getId());
		holder.titleView.setText(items.get(position).getTitle());
		// The formatter is created on each bind and renders createdAt as year-month-day with
		// 24-hour time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		holder.dateView.setText(sdf.format(items.get(position).getCreatedAt()));
		holder.gradeView.setText(items.get(position).getGradeName());
		holder.courseView.setText(items.get(position).getCourseName());
		holder.typeView.setText(items.get(position).getTypeName());
		return convertView;
	}
}
