/*
 * Binds the four view fields of TeacherNewsWriteActivity to their layout views by id, sends clicks
 * on the add-photo image to addPhoto, and clears those fields again on unbind. Each lookup is a
 * required view, so bind must run after the layout is set, and a layout lacking any of these ids
 * fails at bind time.
 */
package com.galteria.education.parent.ui.school;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class TeacherNewsWriteActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.TeacherNewsWriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_teacher_news_write_content, "field 'et_teacher_news_write_content'");
    target.et_teacher_news_write_content = finder.castView(view, R.id.et_teacher_news_write_content, "field 'et_teacher_news_write_content'");
    view = finder.findRequiredView(source, R.id.et_teacher_news_write_title, "field 'et_teacher_news_write_title'");
    target.et_teacher_news_write_title = finder.castView(view, R.id.et_teacher_news_write_title, "field 'et_teacher_news_write_title'");
    view = finder.findRequiredView(source, R.id.iv_teacher_news_write_add_photo, "field 'iv_teacher_news_write_add_photo' and method 'addPhoto'");
    target.iv_teacher_news_write_add_photo = finder.castView(view, R.id.iv_teacher_news_write_add_photo, "field 'iv_teacher_news_write_add_photo'");
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // addPhoto is called.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhoto(p0);
        }
      });
    // The field is named headview while the id is headerview; the description string names the
    // field.
    view = finder.findRequiredView(source, R.id.headerview, "field 'headview'");
    target.headview = finder.castView(view, R.id.headerview, "field 'headview'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the image view.
   */
  @Override public void unbind(T target) {
    target.et_teacher_news_write_content = null;
    target.et_teacher_news_write_title = null;
    target.iv_teacher_news_write_add_photo = null;
    target.headview = null;
  }
}
