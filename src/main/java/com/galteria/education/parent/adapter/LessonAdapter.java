/*
 * Fills an AdapterView with lessons, one cell per Lesson, showing a shortened subject name and a
 * start-end time. getView reuses recycled cells through a ViewHolder kept in the cell's tag, and
 * recolours the cell on every call. setData swaps the list and asks the view to redraw.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseAdapter {

    private Context context;
    List<Lesson> data;
    private ViewHolder holder;
    private LayoutInflater inflater;
    private String[] colorString={"#ff8603","#00b7ee","#ffdb01"};
    private String[] bgClolor={"#f6f6f6","#ffffffff"};


    public LessonAdapter(Context c, List<Lesson> data) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the backing list wholesale; a null list makes getCount report zero cells.
     */
    public void setData(ArrayList<Lesson> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.classes_lesson_grid_item,
                    null);
            holder.lessonName = (TextView) convertView.findViewById(R.id.tv_lesson_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_lesson_time);
            convertView.setTag(holder);
            holder.lessonRl= (RelativeLayout) convertView.findViewById(R.id.lessonRl);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Lesson lesson=data.get(position);
        // The index is random from 0 to 2, so a cell's name colour can change each time the cell
        // is redrawn.
        holder.lessonName.setTextColor(Color.parseColor(colorString[(int)(Math.random()*3)]));
        // Even positions get the first background and odd positions the second; position 3 gives
        // index 1.
        holder.lessonRl.setBackgroundColor(Color.parseColor(bgClolor[position%2]));
        String name=lesson.subjectName;
        // A name longer than four characters keeps its first three plus an ellipsis, so "Music"
        // becomes "Mus..."; a name of exactly four characters stays whole.
        if(name.length()>4){
            name=name.substring(0,3)+"...";
        }
        holder.lessonName.setText(name);
        // The first five characters of each time are shown, so a value such as 08:30:00 becomes
        // 08:30; a string shorter than five characters makes substring throw.
        holder.time.setText(lesson.beginTime.substring(0,5)+"-"+lesson.endTime.substring(0,5));
        return convertView;
    }

    private final class ViewHolder {
        public TextView lessonName, time;
        public RelativeLayout lessonRl;
    }
}
