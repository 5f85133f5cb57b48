/*
 * Wires the five views EvaluateDetailActivity shows into its fields, and clears them again. bind
 * finds each required view by resource id and casts it to the field's type. unbind nulls the same
 * fields.
 */
package com.galteria.education.parent.ui.growup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;

public class EvaluateDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.growup.EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView, "field 'headerView'");
    // The content field uses the evalute_add_content id, so the detail layout needs a view with
    // that id that can be cast to EditText.
    view = finder.findRequiredView(source, R.id.evalute_add_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.evalute_add_content, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.evaluate_class_name, "field 'className'");
    target.className = finder.castView(view, R.id.evaluate_class_name, "field 'className'");
    view = finder.findRequiredView(source, R.id.evaluate_student_name, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.evaluate_student_name, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_school_news_details_time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind set.
    target.headerView = null;
    target.contentEt = null;
    target.className = null;
    target.studentName = null;
    target.time = null;
  }
}
