/*
 * Binds the seven views of the attendance list screen into a ClassesInOrOutActivity: the
 * auto-loading list, its swipe-refresh container, the empty-state layout, the header, a spinner
 * and the start and end time fields. Each view is found with findRequiredView, which fails with
 * the quoted field name if the id is absent, and is then cast to the field's declared type.
 */
package com.galteria.education.parent.ui.classes;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.HeaderView;

public class ClassesInOrOutActivity$$ViewBinder<T extends ClassesInOrOutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Repeats the same find-then-cast pair for each field. The string passed to both calls only
   * labels the field in an error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classes_in_out_list, "field 'list'");
    target.list = finder.castView(view, R.id.classes_in_out_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_classes_in_container, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe_classes_in_container, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.sv_no_content, "field 'sv_no_content'");
    target.sv_no_content = finder.castView(view, R.id.sv_no_content, "field 'sv_no_content'");
    view = finder.findRequiredView(source, R.id.headerview, "field 'headerview'");
    target.headerview = finder.castView(view, R.id.headerview, "field 'headerview'");
    view = finder.findRequiredView(source, R.id.class_in_out_spin, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.class_in_out_spin, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.class_in_out_start_time_et, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.class_in_out_start_time_et, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.class_in_out_end_time_et, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.class_in_out_end_time_et, "field 'endTime'");
  }

  /**
   * Clears every field bind assigned, so the activity no longer references the views; the two
   * lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.swipe = null;
    target.sv_no_content = null;
    target.headerview = null;
    target.spinner = null;
    target.startTime = null;
    target.endTime = null;
  }
}
