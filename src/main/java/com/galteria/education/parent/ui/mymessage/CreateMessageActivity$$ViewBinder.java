/*
 * Binds CreateMessageActivity's send button, teacher chooser, and title and content fields by id
 * with ButterKnife. Both clickable views get debouncing listeners: the send button passes the
 * clicked view to snedMsgClick, and the chooser calls getShowTeacher. unbind sets all four fields
 * back to null.
 */
package com.galteria.education.parent.ui.mymessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class CreateMessageActivity$$ViewBinder<T extends CreateMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and a missing id fails with the quoted field and method names in the
    // message.
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'snedMsgClick'");
    target.tv_send_msg = finder.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'");
    // The listener is attached to the view just found, before the view variable is reused for the
    // next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.snedMsgClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_teacher, "field 'tv_choose_teacher' and method 'getShowTeacher'");
    target.tv_choose_teacher = finder.castView(view, R.id.tv_choose_teacher, "field 'tv_choose_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getShowTeacher();
      }
    });
    // Title and content are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_send_msg = null;
    target.tv_choose_teacher = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
