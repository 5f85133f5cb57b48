/*
 * Lists class names from ClassesJc items in a RecyclerView and highlights one in yellow. Each bind
 * compares the position with selected; a tap on a name repaints lastText white, paints itself
 * yellow, saves its position in selected and reports its item to the listener. Both lastText and
 * selected are public and shared by all holders, so callers can read the current choice or reset
 * the highlight through setLastText; selected starts at 0.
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
import com.galteria.education.parent.bean.ClassesJc;

import java.util.List;

/**
 * 班级列表
 */
public class ClssesListAdapter1 extends RecyclerView.Adapter {

    Context context ;

    List<ClassesJc> mClassesList;

    /**
     * The text view currently painted yellow; a tap whitens it before highlighting its own name.
     */
    public TextView lastText ;

    /**
     * Position of the highlighted class: a bind paints it yellow and every other row white, as
     * recycled views keep their colour.
     */
    public int selected ;

    OnClassesClickListener mOnClassesClickListener ;

    public ClssesListAdapter1(Context c, List<ClassesJc> classesList, OnClassesClickListener onClassesClickListener){
        this.context = c;
        // Keeps the given list reference, so changes to it appear once the adapter is notified.
        mClassesList = classesList;
        this.mOnClassesClickListener = onClassesClickListener ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classes_list, null);
        MyViewHolder holder = new MyViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClssesListAdapter1.MyViewHolder viewHolder = (ClssesListAdapter1.MyViewHolder) holder;
        // Only the selected row is painted yellow and recorded on bind, the others white.
        if(position == selected){
            viewHolder.bindData(mClassesList.get(position),true);
        }else{
            viewHolder.bindData(mClassesList.get(position),false);
        }

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mClassesList != null ? mClassesList.size() :0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ClassesJc classes ;

        @Bind(R.id.ll_classes_range)
        LinearLayout ll_classes_range ;

        @Bind(R.id.tv_classes_name)
        TextView tv_classes_name ;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        public  void bindData(ClassesJc classes,boolean isSelected){
            this.classes = classes ;
            if(isSelected){
                tv_classes_name.setTextColor(context.getResources().getColor(R.color.yellow));
                // Remembered so a later tap on another row can turn this one white again.
                lastText = tv_classes_name ;
            }else{
                tv_classes_name.setTextColor(context.getResources().getColor(R.color.white));
            }
            tv_classes_name.setText(classes.classesName);
        }

        /**
         * 班级选择
         */
        @OnClick(R.id.tv_classes_name)
        public void classesClick(View v){

            if(lastText != null){
                lastText.setTextColor(context.getResources().getColor(R.color.white));
            }
            tv_classes_name.setTextColor(context.getResources().getColor(R.color.yellow));
            lastText = tv_classes_name ;
            // Example: tapping the third row sets selected to 2, so a rebind of position 2 paints
            // it yellow.
            selected = getAdapterPosition();
            //调用班级选择事件的回调接口并传递选择的班级
            if(mOnClassesClickListener != null)
                mOnClassesClickListener.onClick(classes,v);

        }
    }
    public interface OnClassesClickListener{
        public void onClick(ClassesJc classes, View v);
    }

    /**
     * Passing null makes the next tap skip repainting a previous view white.
     */
    public void setLastText(TextView lastText) {
        this.lastText = lastText;
    }
}
