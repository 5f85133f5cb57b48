/*
 * Binds the three views of ClassesSyncCourseActivity by resource id: the swipe refresh container,
 * the student list and the horizontal classes list. bind looks up each view with findRequiredView
 * and casts it to the field's type. unbind sets the same three fields back to null, so the
 * activity stops holding the views.
 */
package com.galteria.education.parent.ui.classes.student;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;

public class ClassesSyncCourseActivity$$ViewBinder<T extends ClassesSyncCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text ButterKnife reports if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.classes_list, "field 'classes_list'");
    target.classes_list = finder.castView(view, R.id.classes_list, "field 'classes_list'");
  }

  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.listView = null;
    target.classes_list = null;
  }
}
