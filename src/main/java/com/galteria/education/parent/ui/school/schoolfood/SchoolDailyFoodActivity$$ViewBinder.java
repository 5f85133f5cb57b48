/*
 * Binds the activity's list and header fields to the views with matching ids in the given source,
 * and sets both fields back to null on unbind.
 */
package com.galteria.education.parent.ui.school.schoolfood;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;

public class SchoolDailyFoodActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.schoolfood.SchoolDailyFoodActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and the quoted field name goes into that
    // error message.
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
