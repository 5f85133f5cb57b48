/*
 * Wires the my-message tab's layout to MyMessageFragment. It looks up seven clickable rows in the
 * source view and stores one of them in the fragment's message_board field. A click on any of the
 * seven rows goes to the fragment's action method. unbind clears only that one field and leaves
 * the listeners on the views.
 */
package com.galteria.education.parent.ui.mymessage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class MyMessageFragment$$ViewBinder<T extends MyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every row id used here must exist in the inflated view. castView then checks that the found
    // view fits the field's type, LinearLayout.
    view = finder.findRequiredView(source, R.id.message_board, "field 'message_board' and method 'action'");
    target.message_board = finder.castView(view, R.id.message_board, "field 'message_board'");
    // All seven listeners call the same action method, which tells the rows apart by view id.
    // DebouncingOnClickListener drops further taps until the main thread has run once after a
    // click, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.life_sketch, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weekly_evaluation, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.health_record, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mothers_helper, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_list, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.message_board = null;
  }
}
