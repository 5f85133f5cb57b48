/*
 * Butter Knife binder that fills SchoolNewsActivity's three @Bind fields with views found in
 * source, then sets them back to null in unbind.
 */
package com.galteria.education.parent.ui.school.schoolnotice;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

// Generated code from Butter Knife. Do not modify!
public class SchoolNewsActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.schoolnotice.SchoolNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that exception's message.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sv_no_content, "field 'sv_no_content'");
    target.sv_no_content = finder.castView(view, R.id.sv_no_content, "field 'sv_no_content'");
    view = finder.findRequiredView(source, R.id.headerview, "field 'headerview'");
    target.headerview = finder.castView(view, R.id.headerview, "field 'headerview'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to views after unbind.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.sv_no_content = null;
    target.headerview = null;
  }
}
