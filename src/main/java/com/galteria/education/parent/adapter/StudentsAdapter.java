/*
 * Adapts Student entries to a ListView that shows photo and name and checks at most one row, the
 * one given to changeSelected. getItemId returns the student's studentId, not the position.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.Student;

import java.util.List;

/**
 * 学生列表：头像和姓名，选中的一行打勾。getItemId 是学生的 studentId，页面用它作为 stuId 提交
 */
public class StudentsAdapter extends BaseAdapter {
    private Context context;
    private List<Student> data;
    private LayoutInflater inflater;
    /** 选中的行，-1 为没有选中 */
    private int selected = -1;

    public StudentsAdapter(Context context, List<Student> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 选中第 position 行并刷新
     */
    public void changeSelected(int position) {
        // Any int is kept; a value outside the rows, such as -1, leaves no row checked. The
        // selection is by position, so it isn't reset when the data changes.
        selected = position;
        // Redraws the visible rows so the old check hides and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Example: row 0 holding studentId 57 gives id 57, so callers reading ids get the student,
        // not the row.
        return data.get(position).studentId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_student, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_student_photo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_student_name);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_student_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Student student = data.get(position);
        holder.name.setText(student.studentName);
        // INVISIBLE keeps the check's space, so names don't shift when the selection moves.
        holder.check.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        Glide.with(context).load(student.photo).error(R.mipmap.testphoto).into(holder.photo);
        return convertView;
    }

    private static class ViewHolder {
        ImageView photo, check;
        TextView name;
    }
}
