/*
 * Binds Article items to list rows with a title and date held in a RecordViewHolder. Per-row edit,
 * delete and open handlers receive this adapter and the row position. They read ids from the
 * shared items list, and the delete path removes entries from it.
 */
package com.zq.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zq.wgzx.model.Article;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private so the record handlers can read ids and remove entries by position.
	 */
	List<Article> items;

	public RecordListAdapter(Context context, List<Article> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the Article.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		// A row is inflated only when no view is recycled. Listeners and the view id are set on
		// every call, so a recycled row acts on its current position.
		if(convertView == null) {
			holder = new RecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.knowledge_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.knowledge_date);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		Button e = (Button)convertView.findViewById(R.id.edit);
		Button d = (Button)convertView.findViewById(R.id.delete);
		e.setOnClickListener(new EditRecordListener(this, position));
		d.setOnClickListener(new DeleteRecordListener(this, position));
		convertView.setOnClickListener(new OpenRecordListener(this, position)); 
		// The row view's id is set to the Article's id.
		convertView.setId(items.get(position).getId());
		holder.titleView.setText(items.get(position).getTitle());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This formats the Article's date as year-month-day with 24-hour time, using a formatter
		// created on each bind.
		holder.dateView.setText(sdf.format(items.get(position).getDate()));
		return convertView;
	}
}
