/*
 * Binds SchoolPhotoDetailActivity's header, swipe container, grid and empty-state layout to views
 * by id. Every lookup is required, so a missing view fails at bind time with the quoted field
 * name. unbind nulls all four fields so the activity no longer holds the views.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class SchoolPhotoDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headView'");
    target.headView = finder.castView(view, R.id.headerView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.swipe_container_detail, "field 'swipe_container_detail'");
    target.swipe_container_detail = finder.castView(view, R.id.swipe_container_detail, "field 'swipe_container_detail'");
    // The grid field is bound to content_view_detail, not to content_view as on the album list
    // screen.
    view = finder.findRequiredView(source, R.id.content_view_detail, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.content_view_detail, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.sv_no_content, "field 'sv_no_content'");
    target.sv_no_content = finder.castView(view, R.id.sv_no_content, "field 'sv_no_content'");
  }

  @Override public void unbind(T target) {
    target.headView = null;
    target.swipe_container_detail = null;
    target.gridview = null;
    target.sv_no_content = null;
  }
}
