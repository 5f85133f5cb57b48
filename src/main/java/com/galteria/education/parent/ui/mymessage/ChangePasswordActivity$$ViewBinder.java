/*
 * Wires a ChangePasswordActivity to its layout with ButterKnife. bind looks up each required view
 * by id, casts it into the matching activity field, and gives the change-password button a
 * debouncing click listener that calls setChangePasswordOclick. unbind clears the four fields
 * again.
 */
package com.galteria.education.parent.ui.mymessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // all four views must exist.
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.et_old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.et_new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.et_new_confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.et_new_confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.bt_changepassword, "field 'changePasswordOclick' and method 'setChangePasswordOclick'");
    target.changePasswordOclick = finder.castView(view, R.id.bt_changepassword, "field 'changePasswordOclick'");
    // Debouncing drops further clicks until the current one has been handled, so a quick double
    // tap triggers only one reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setChangePasswordOclick();
      }
    });
  }

  /**
   * Drops the view references so they do not outlive the layout.
   */
  @Override public void unbind(T target) {
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.changePasswordOclick = null;
  }
}
