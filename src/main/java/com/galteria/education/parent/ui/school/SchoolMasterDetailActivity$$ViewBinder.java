/*
 * Connects SchoolMasterDetailActivity to its layout. bind looks up four required views in the
 * source, casts each into the matching target field, and wires the send button to target.click
 * through a debouncing listener. unbind sets those four fields to null and does not touch the
 * click listener.
 */
package com.galteria.education.parent.ui.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class SchoolMasterDetailActivity$$ViewBinder<T extends SchoolMasterDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, findRequiredView fails with a message that names the field it was
    // meant for.
    view = finder.findRequiredView(source, R.id.headerview, "field 'HeaderView'");
    target.HeaderView = finder.castView(view, R.id.headerview, "field 'HeaderView'");
    view = finder.findRequiredView(source, R.id.common_message_detail_page, "field 'messageDetailView'");
    target.messageDetailView = finder.castView(view, R.id.common_message_detail_page, "field 'messageDetailView'");
    view = finder.findRequiredView(source, R.id.et_classes_message_content_input, "field 'et_classes_message_content_input'");
    target.et_classes_message_content_input = finder.castView(view, R.id.et_classes_message_content_input, "field 'et_classes_message_content_input'");
    view = finder.findRequiredView(source, R.id.bottom_fly, "field 'bottomFly'");
    target.bottomFly = finder.castView(view, R.id.bottom_fly, "field 'bottomFly'");
    // The send button is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.tv_classes_message_reply_send, "method 'click'");
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(
          p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.HeaderView = null;
    target.messageDetailView = null;
    target.et_classes_message_content_input = null;
    target.bottomFly = null;
  }
}
