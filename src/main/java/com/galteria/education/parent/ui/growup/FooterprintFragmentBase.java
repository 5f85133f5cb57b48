/*
 * Holds the footprint rows shared by footprint fragments and the adapter that draws them, with one
 * row layout per Life showing its formatted creation time and content. Subclasses fill or clear
 * lifeList and then call notifyDataSetChanged on mAdapter.
 */
package com.galteria.education.parent.ui.growup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Life;
import com.galteria.education.parent.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹base
 *
 */
public abstract class FooterprintFragmentBase extends BaseFragment
{
	/**
	 * Left null here; a subclass creates it before attaching it to its list.
	 */
	protected ListAdapter mAdapter;
	/**
	 * Row order in this list is the order shown, and each position is the index used by item
	 * clicks.
	 */
	protected List<Life> lifeList = new ArrayList<Life>();
	
	public FooterprintFragmentBase(BaseApplication application,
			Activity context, Context mContext)
	{
		super(application, context, mContext);
	}

	protected class ListAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return lifeList.size();
        }

        @Override
        public Object getItem(int position)
        {
        	return lifeList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are plain positions, so a given id names a different row after the list is
            // cleared and refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A recycled row reuses the TextViews cached in its tag; only a fresh row is inflated
            // and looked up.
            if (convertView == null)
            {
            	convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group_footerprint, null);
                holder = new ViewHolder();
                holder.time = (TextView)convertView.findViewById(R.id.list_footerprint_time_tv);             
                holder.content = (TextView)convertView.findViewById(R.id.list_footerprint_content_tv);             
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            
            Life result = (Life)getItem(position);
            // Creation time goes through DateUtil.dateFormat before display.
            holder.time.setText(DateUtil.dateFormat(result.getCreateTime()));
            holder.content.setText(result.getContent());
            
            return convertView;
        }

        class ViewHolder
        {
        	TextView content, time;
        }

    }
}
