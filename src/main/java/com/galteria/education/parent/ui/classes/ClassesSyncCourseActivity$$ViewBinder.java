/*
 * Binds the two course images of the sync course screen to the activity's fields and sends clicks
 * on either image to the same action method, which tells them apart by view id. Each image gets
 * its own debouncing listener instance that calls action with the clicked view. findRequiredView
 * fails with the quoted description if an id is missing, and unbind clears only the two fields.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.utils.custom_view.XCRoundRectImageView;

public class ClassesSyncCourseActivity$$ViewBinder<T extends ClassesSyncCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhuti_course, "field 'tv_zhuti_course' and method 'action'");
    target.tv_zhuti_course = finder.castView(view, R.id.tv_zhuti_course, "field 'tv_zhuti_course'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tese_course, "field 'tv_tese_course' and method 'action'");
    target.tv_tese_course = finder.castView(view, R.id.tv_tese_course, "field 'tv_tese_course'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_zhuti_course = null;
    target.tv_tese_course = null;
  }
}
