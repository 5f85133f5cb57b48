/*
 * ButterKnife binder for ClassesFindMessageActivity. bind looks up the required list view and
 * assigns it to listView. It also routes clicks on the create-message view to createMsgClick
 * through a debouncing listener, which drops rapid repeat taps.
 */
package com.galteria.education.parent.ui.mymessage.messageboard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class ClassesFindMessageActivity$$ViewBinder<T extends ClassesFindMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings are what ButterKnife reports if the required view is missing.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_create_msg, "method 'createMsgClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.createMsgClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared. The click listener stays on its view.
    target.listView = null;
  }
}
