/*
 * Binds the student name, time, in/out type label and photo views of the attendance detail screen
 * into a ClassesInOrOutDetailActivity. Each view is found with findRequiredView, which fails with
 * the quoted field description if missing, and cast to the field's type; unbind sets the same four
 * fields back to null.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ClassesInOrOutDetailActivity$$ViewBinder<T extends ClassesInOrOutDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_classes_in_out_studentName, "field 'classes_tv_studentName'");
    target.classes_tv_studentName = finder.castView(view, R.id.tv_classes_in_out_studentName, "field 'classes_tv_studentName'");
    view = finder.findRequiredView(source, R.id.tv_classes_in_out_time, "field 'classes_time'");
    target.classes_time = finder.castView(view, R.id.tv_classes_in_out_time, "field 'classes_time'");
    view = finder.findRequiredView(source, R.id.tv_classes_in_out_type, "field 'inOutType'");
    target.inOutType = finder.castView(view, R.id.tv_classes_in_out_type, "field 'inOutType'");
    view = finder.findRequiredView(source, R.id.iv_classes_in_out, "field 'classes_iv'");
    target.classes_iv = finder.castView(view, R.id.iv_classes_in_out, "field 'classes_iv'");
  }

  /**
   * Must null the same four fields bind assigns.
   */
  @Override public void unbind(T target) {
    target.classes_tv_studentName = null;
    target.classes_time = null;
    target.inOutType = null;
    target.classes_iv = null;
  }
}
