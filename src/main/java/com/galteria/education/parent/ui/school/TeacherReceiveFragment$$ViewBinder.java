/*
 * Finds the list, the swipe-refresh container and the empty-state layout of TeacherReceiveFragment
 * by id and stores them in its fields, then nulls the same three fields on unbind. Each lookup is
 * required, so a layout lacking any of these ids fails at bind.
 */
package com.galteria.education.parent.ui.school;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class TeacherReceiveFragment$$ViewBinder<T extends com.galteria.education.parent.ui.school.TeacherReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.sv_no_content, "field 'sv_no_content'");
    target.sv_no_content = finder.castView(view, R.id.sv_no_content, "field 'sv_no_content'");
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.swipe_container = null;
    target.sv_no_content = null;
  }
}
