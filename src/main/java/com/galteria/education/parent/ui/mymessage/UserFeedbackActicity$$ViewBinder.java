/*
 * Binds the feedback screen's title field, content field and submit button to
 * UserFeedbackActicity, and sends a tap on the button to its click method. unbind nulls all three
 * fields.
 */
package com.galteria.education.parent.ui.mymessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class UserFeedbackActicity$$ViewBinder<T extends UserFeedbackActicity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_et, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_et, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'contentEtEditText'");
    target.contentEtEditText = finder.castView(view, R.id.content_et, "field 'contentEtEditText'");
    // The button id serves both the submit field and the click method, so one lookup feeds both.
    // The listener is debounced against repeated taps.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'submit' and method 'click'");
    target.submit = finder.castView(view, R.id.bt_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.contentEtEditText = null;
    target.submit = null;
  }
}
