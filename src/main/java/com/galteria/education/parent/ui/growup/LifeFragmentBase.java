/*
 * Holds the record list and list adapter shared with the life fragment. A subclass fills dateList
 * and calls notifyDataSetChanged on mAdapter, and the adapter reads dateList directly for its
 * count, items and rows. The subclass must therefore update this same list object, clearing and
 * adding to it, rather than assigning a new list.
 */
package com.galteria.education.parent.ui.growup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Life;

import java.util.ArrayList;
import java.util.List;

public abstract class LifeFragmentBase extends BaseFragment {
	protected ListAdapter mAdapter = new ListAdapter();
	protected List<Life> dateList = new ArrayList<Life>();
	private int delete;

	public LifeFragmentBase(BaseApplication app, Activity act, Context ctx) {
		super(app, act, ctx);
	}

	/**
	 * 显示生活记录列表的适配器
	 */
	protected class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dateList.size();
		}

		@Override
		public Object getItem(int position) {
			return dateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so an id follows the row's place in the list, not the
			// record.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered. Its child views are cached
			// in a ViewHolder stored as the row's tag, so reused rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_life_item, null);
				holder = new ViewHolder();
				holder.photo = (ImageView) convertView
						.findViewById(R.id.life_photo);
				holder.name = (TextView) convertView.findViewById(R.id.life_name);
				holder.time = (TextView) convertView.findViewById(R.id.life_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.life_content);
				holder.action = (ImageView) convertView
						.findViewById(R.id.life_action);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the name, time and content texts are filled from the record.
			Life life = dateList.get(position);
			holder.name.setText(life.getStudentName());
			holder.time.setText(life.getCreateTime());
			holder.content.setText(life.getContent());
			return convertView;
		}

		class ViewHolder {
			ImageView photo;
			TextView name;
			TextView time;
			TextView content;
			ImageView action;
		}
	}

}
