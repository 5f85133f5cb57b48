/*
 * Binds SchoolPhotoActivity's header and list fields to their views by id, and clears both fields
 * again on unbind.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class SchoolPhotoActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a missing id fails at bind time with an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headView'");
    target.headView = finder.castView(view, R.id.headerView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.content_view, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.headView = null;
    target.gridview = null;
  }
}
