/*
 * Connects the message-detail screen's layout to its activity: bind finds four required views by
 * id, casts them into the activity's fields, and wires the reply-send button's click to
 * click(View) through a debouncing listener; unbind nulls those four fields.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;

import com.galteria.education.parent.R;

public class ClassesMessageDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.ClassesMessageDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerview, "field 'HeaderView'");
    target.HeaderView = finder.castView(view, R.id.headerview, "field 'HeaderView'");
    view = finder.findRequiredView(source, R.id.common_message_detail_page, "field 'messageDetailView'");
    target.messageDetailView = finder.castView(view, R.id.common_message_detail_page, "field 'messageDetailView'");
    view = finder.findRequiredView(source, R.id.et_classes_message_content_input, "field 'et_classes_message_content_input'");
    target.et_classes_message_content_input = finder.castView(view, R.id.et_classes_message_content_input, "field 'et_classes_message_content_input'");
    view = finder.findRequiredView(source, R.id.bottom_fly, "field 'bottomFly'");
    target.bottomFly = finder.castView(view, R.id.bottom_fly, "field 'bottomFly'");
    // The send button is looked up only to attach the listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_classes_message_reply_send, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * The click listener on the send button is left in place.
   */
  @Override public void unbind(T target) {
    target.HeaderView = null;
    target.messageDetailView = null;
    target.et_classes_message_content_input = null;
    target.bottomFly = null;
  }
}
