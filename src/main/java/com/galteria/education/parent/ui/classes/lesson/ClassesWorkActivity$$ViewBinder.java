/*
 * Binds ClassesWorkActivity's XListView and its horizontal class RecyclerView from the layout by
 * id through ButterKnife, and nulls both fields on unbind; no click listeners are attached here.
 */
package com.galteria.education.parent.ui.classes.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ClassesWorkActivity$$ViewBinder<T extends ClassesWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
    target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.itemRv = null;
  }
}
