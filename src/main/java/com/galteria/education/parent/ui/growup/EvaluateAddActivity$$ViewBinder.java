/*
 * Wires the four views EvaluateAddActivity uses into that activity's fields, and clears them
 * again. bind looks up each view by its resource id and casts it to the field's type. The quoted
 * field name goes into the error raised when a required view is missing. unbind nulls the same
 * four fields, so the activity must not touch them after unbinding.
 */
package com.galteria.education.parent.ui.growup;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;

public class EvaluateAddActivity$$ViewBinder<T extends com.galteria.education.parent.ui.growup.EvaluateAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.evalute_add_class_spin, "field 'classSpin'");
    target.classSpin = finder.castView(view, R.id.evalute_add_class_spin, "field 'classSpin'");
    view = finder.findRequiredView(source, R.id.evalute_add_student_spin, "field 'studentSpin'");
    target.studentSpin = finder.castView(view, R.id.evalute_add_student_spin, "field 'studentSpin'");
    view = finder.findRequiredView(source, R.id.evalute_add_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.evalute_add_content, "field 'contentEt'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.headerView = null;
    target.classSpin = null;
    target.studentSpin = null;
    target.contentEt = null;
  }
}
