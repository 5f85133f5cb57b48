/*
 * Connects the leave-message screen's layout to the activity: bind finds each required view by
 * resource id within source, casts it to the field's declared type and stores it on target, and
 * unbind sets the same five fields back to null. The add-photo image also gets a click listener
 * that calls the activity's addPhoto. bind has to run before the activity reads any of these
 * fields.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;

import com.galteria.education.parent.R;

public class ClassesLeaveMessageActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.ClassesLeaveMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the layout; the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.et_classes_leavemessage_write_title, "field 'et_classes_leavemessage_write_title'");
    target.et_classes_leavemessage_write_title = finder.castView(view, R.id.et_classes_leavemessage_write_title, "field 'et_classes_leavemessage_write_title'");
    view = finder.findRequiredView(source, R.id.et_classes_leavemessage_write_content, "field 'et_classes_leavemessage_write_content'");
    target.et_classes_leavemessage_write_content = finder.castView(view, R.id.et_classes_leavemessage_write_content, "field 'et_classes_leavemessage_write_content'");
    view = finder.findRequiredView(source, R.id.iv_classes_leavemessage_write_add_photo, "field 'iv_classes_leavemessage_write_add_photo' and method 'addPhoto'");
    target.iv_classes_leavemessage_write_add_photo = finder.castView(view, R.id.iv_classes_leavemessage_write_add_photo, "field 'iv_classes_leavemessage_write_add_photo'");
    // Clicks reach addPhoto through ButterKnife's debouncing listener, which drops a click that
    // comes too soon after the previous one.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addPhoto(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headerview, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerview, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.sp_choose_teacher, "field 'sp_choose_teacher'");
    target.sp_choose_teacher = finder.castView(view, R.id.sp_choose_teacher, "field 'sp_choose_teacher'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.et_classes_leavemessage_write_title = null;
    target.et_classes_leavemessage_write_content = null;
    target.iv_classes_leavemessage_write_add_photo = null;
    target.headerView = null;
    target.sp_choose_teacher = null;
  }
}
