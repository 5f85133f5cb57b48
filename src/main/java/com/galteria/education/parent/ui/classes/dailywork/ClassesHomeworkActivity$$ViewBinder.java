/*
 * Binds ClassesHomeworkActivity's list and class-strip fields, and wires the create button to
 * actionClick. Each id must exist in the source and is cast to its field's type. The click goes
 * through a debouncing listener, which ignores repeat clicks that arrive in quick succession.
 * unbind clears the two fields but leaves the listener on the button.
 */
package com.galteria.education.parent.ui.classes.dailywork;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class ClassesHomeworkActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classes_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.classes_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
    target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
    view = finder.findRequiredView(source, R.id.create_dailywork, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.itemRv = null;
  }
}
