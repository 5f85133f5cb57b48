/*
 * Shows students as a RecyclerView list of names, with one highlighted in yellow. The highlight
 * state lives in two adapter fields shared by all holders. selected is the index checked on every
 * bind, and lastText is the text view last painted yellow. A tap repaints lastText white, paints
 * the tapped name yellow and records its position. It then passes that row's student to the
 * OnClassesClickListener given at construction.
 */
package com.galteria.education.parent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galteria.education.parent.R;
import com.galteria.education.parent.bean.StudentJc;

import java.util.List;

public  class StudentlistAdapter extends RecyclerView.Adapter{

    /**
     * The text view most recently painted yellow; it stays null until a selected row is bound or a
     * name is tapped.
     */
    TextView lastText;
    /** Position of the highlighted student: a bind paints it yellow and every other row white. */
    int selected;

    public interface OnClassesClickListener {
        /**
         * Receives the student bound to the tapped row together with the clicked view.
         */
        void onClick(StudentJc student,View v);
    }

    Context context;
    List<StudentJc> mStudentList;
    OnClassesClickListener mOnClassesClickListener;
    /**
     * selected starts at 0, so the first student is highlighted before any tap.
     */
    public StudentlistAdapter(Context c, List<StudentJc> studentList, OnClassesClickListener onClassesClickListener) {
        this.context=c;
        mStudentList = studentList;
        mOnClassesClickListener = onClassesClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classes_list, null);
        MyViewHolder holder = new MyViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder classesHolder = (MyViewHolder) holder;
        // The selected position is highlighted whenever it is bound, which also moves lastText to it.
        if(position==selected){
            classesHolder.bindData(mStudentList.get(position),true);
        }else{
            classesHolder.bindData(mStudentList.get(position),false);
        }

    }


    @Override
    public int getItemCount() {
        return mStudentList != null ? mStudentList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private StudentJc student;

        @OnClick(R.id.tv_classes_name)
        public void classesClick(View v) {
            // lastText refers to a view, not a position, and a recycled view may show another
            // student by now; whichever row holds it is repainted white.
            if(lastText!=null){
                lastText.setTextColor(context.getResources().getColor(R.color.white));
            }
            tv_classes_name.setTextColor(context.getResources().getColor(R.color.yellow));
            lastText=tv_classes_name;
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending;
            // selected then matches no row on later binds.
            selected=getAdapterPosition();
            if (mOnClassesClickListener != null) {
                // student is the value from the latest bindData, so it matches the name shown in
                // this row.
                mOnClassesClickListener.onClick(student,v);
            }
        }
        @Bind(R.id.tv_classes_name)
        TextView tv_classes_name;
        @Bind(R.id.ll_classes_range)
        LinearLayout ll_classes_range;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The selected row is painted yellow, the others white, as recycled views keep their
         * colour.
         */
        public void bindData(StudentJc student,boolean isSelected) {
            this.student=student;
            if(isSelected){
                tv_classes_name.setTextColor(context.getResources().getColor(R.color.yellow));
                lastText=tv_classes_name;
            }else{
                tv_classes_name.setTextColor(context.getResources().getColor(R.color.white));
            }
            tv_classes_name.setText(student.studentName);
        }

    }
}
