/*
 * Binds the activity's news list and class strip to views by id when ButterKnife binds it, and
 * clears both fields on unbind so the activity no longer holds those views.
 */
package com.galteria.education.parent.ui.classes.classesnotice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class ClassesNewsActivity$$ViewBinder<T extends ClassesNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is not found in the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
    target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.itemRv = null;
  }
}
