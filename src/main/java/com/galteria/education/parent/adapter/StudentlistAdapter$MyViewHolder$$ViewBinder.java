/*
 * Binds a StudentlistAdapter row holder. It stores the student name text view and the range layout
 * in the holder, and makes a click on the name call the holder's classesClick. unbind clears both
 * fields but leaves the click listener on the view.
 */
package com.galteria.education.parent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class StudentlistAdapter$MyViewHolder$$ViewBinder<T extends StudentlistAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_classes_name, "field 'tv_classes_name' and method 'classesClick'");
    target.tv_classes_name = finder.castView(view, R.id.tv_classes_name, "field 'tv_classes_name'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classesClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_classes_range, "field 'll_classes_range'");
    target.ll_classes_range = finder.castView(view, R.id.ll_classes_range, "field 'll_classes_range'");
  }

  @Override
  public void unbind(T target) {
    target.tv_classes_name = null;
    target.ll_classes_range = null;
  }
}
