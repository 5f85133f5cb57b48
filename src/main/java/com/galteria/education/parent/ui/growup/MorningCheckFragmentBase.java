/*
 * Holds the record list and renders it as rows. The subclass creates and fills morningCheckList
 * and mAdapter. ListAdapter reads the list on every call, so the subclass must call
 * notifyDataSetChanged after each change. Each row shows the student name, time and temperature,
 * plus three yes/no flags.
 */
package com.galteria.education.parent.ui.growup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Medical;

import java.util.List;

public abstract class MorningCheckFragmentBase extends BaseFragment {
    /**
     * Both start null and must be assigned before the adapter is attached to a list.
     */
    protected ListAdapter mAdapter;
    protected List<Medical> morningCheckList;

    public MorningCheckFragmentBase(BaseApplication application, Activity activity, Context context) {
        super(application, activity, context);
    }

    protected class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return morningCheckList.size();
        }

        @Override
        public Object getItem(int position) {
            return morningCheckList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_growup_morningcheck_item, null);
                holder = new ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.tv_growup_morningcheck_name);
                holder.time = (TextView) convertView.findViewById(R.id.tv_growup_morningcheck_time);
                holder.temp = (TextView) convertView.findViewById(R.id.tv_growup_morningcheck_temp);
                holder.watch = (TextView) convertView.findViewById(R.id.tv_growup_morningcheck_watch);
                holder.exam = (TextView) convertView.findViewById(R.id.tv_growup_morningcheck_exam);
                holder.drup = (TextView) convertView.findViewById(R.id.tv_growup_morningcheck_drug);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Medical result = (Medical) getItem(position);
            holder.name.setText(result.getStudentName());
            holder.time.setText(result.getTime());
            holder.temp.setText(result.getTemperature());
            // Each flag reads "有" when its value is non-empty and not "0", and "无" otherwise. For
            // example, "1" gives "有", while "0" and "" give "无". The same rule applies to
            // getWatch, getHygiene and getWzyk.
            if(!TextUtils.isEmpty(result.getWatch()) && !result.getWatch().equals("0")){
                holder.watch.setText("有");
            }else{
                holder.watch.setText("无");
            }

            if(!TextUtils.isEmpty(result.getHygiene()) && !result.getHygiene().equals("0")){
                holder.exam.setText("有");
            }else{
                holder.exam.setText("无");
            }

            if(!TextUtils.isEmpty(result.getWzyk()) && !result.getWzyk().equals("0")){
                holder.drup.setText("有");
            }else{
                holder.drup.setText("无");
            }

            return convertView;
        }

        /**
         * Caches one row's six TextViews; drup shows the getWzyk flag.
         */
        class ViewHolder {
            TextView name;
            TextView time;
            TextView temp;
            TextView watch;
            TextView exam;
            TextView drup;
        }
    }

}
