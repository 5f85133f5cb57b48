/*
 * Binds the two views of ChildBookActivity. bind looks up each view by id in the source and casts
 * it into the target's field. unbind sets both fields back to null.
 */
package com.galteria.education.parent.ui.earlyeducation;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;

public class ChildBookActivity$$ViewBinder<T extends ChildBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is not in the layout, so
    // both ids must be present for bind to finish.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.headerview, "field 'headerview'");
    target.headerview = finder.castView(view, R.id.headerview, "field 'headerview'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.headerview = null;
  }
}
