/*
 * Looks up the holder's name text and range layout by ID in the item view, stores them in its
 * fields and sends clicks on the name to classesClick; unbind clears both fields so the holder
 * drops its view references.
 */
package com.galteria.education.parent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class ClssesListAdapter$MyViewHolder$$ViewBinder<T extends ClssesListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the ID is absent from the layout, using the description string in the message.
    view = finder.findRequiredView(source, R.id.tv_classes_name, "field 'tv_classes_name' and method 'classesClick'");
    target.tv_classes_name = finder.castView(view, R.id.tv_classes_name, "field 'tv_classes_name'");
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
