/*
 * Binds the four views of WeeklyEvaDetailActivity's layout into the activity's fields and clears
 * them again. ButterKnife.bind on the activity calls bind, which looks up each view by id with
 * findRequiredView and casts it to the field's type. unbind nulls the same four fields.
 */
package com.galteria.education.parent.ui.mymessage.weeklyevaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class WeeklyEvaDetailActivity$$ViewBinder<T extends WeeklyEvaDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and the quoted text
   * names the field in that error. So the layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_name_weekly, "field 'tv_name_weekly'");
    target.tv_name_weekly = finder.castView(view, R.id.tv_name_weekly, "field 'tv_name_weekly'");
    view = finder.findRequiredView(source, R.id.tv_time_weekly, "field 'tv_time_weekly'");
    target.tv_time_weekly = finder.castView(view, R.id.tv_time_weekly, "field 'tv_time_weekly'");
    view = finder.findRequiredView(source, R.id.tv_descrption, "field 'tv_descrption'");
    target.tv_descrption = finder.castView(view, R.id.tv_descrption, "field 'tv_descrption'");
  }

  /**
   * Dropping the references lets the views be released once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.iv_photo = null;
    target.tv_name_weekly = null;
    target.tv_time_weekly = null;
    target.tv_descrption = null;
  }
}
