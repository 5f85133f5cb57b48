/*
 * Connects a CodeActivity to its inflated layout. bind looks up seven views by id, casts each into
 * the matching field on the target, and wires the send-code and submit views to the activity's
 * click methods through debouncing listeners. unbind clears the same seven fields, so it belongs
 * after bind.
 */
package com.galteria.education.parent.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class CodeActivity$$ViewBinder<T extends com.galteria.education.parent.ui.CodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is not in the layout, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.username_tv, "field 'username'");
    target.username = finder.castView(view, R.id.username_tv, "field 'username'");
    view = finder.findRequiredView(source, R.id.auth_code_tv, "field 'auth_code'");
    target.auth_code = finder.castView(view, R.id.auth_code_tv, "field 'auth_code'");
    view = finder.findRequiredView(source, R.id.new_password_tv, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.new_password_tv, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.ensure_password_tv, "field 'ensure_password'");
    target.ensure_password = finder.castView(view, R.id.ensure_password_tv, "field 'ensure_password'");
    // One lookup serves both the field and the click listener, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btn_send_sms' and method 'smsOnClick'");
    target.btn_send_sms = finder.castView(view, R.id.btn_send_sms, "field 'btn_send_sms'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap does not call smsOnClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.smsOnClick(p0);
        }
      });
    // This view gets no listener; it only shows the countdown text.
    view = finder.findRequiredView(source, R.id.btn_send_time, "field 'btn_send_time'");
    target.btn_send_time = finder.castView(view, R.id.btn_send_time, "field 'btn_send_time'");
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submit' and method 'submitOnClick'");
    target.submit = finder.castView(view, R.id.submit_bt, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitOnClick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.auth_code = null;
    target.new_password = null;
    target.ensure_password = null;
    target.btn_send_sms = null;
    target.btn_send_time = null;
    target.submit = null;
  }
}
