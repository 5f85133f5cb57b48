/*
 * Binds StudentListActivity's confirm button, swipe container and list by id onto its fields, and
 * sends confirm clicks to ensureClick. unbind clears the three fields. All three views are
 * required in the layout.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class StudentListActivity$$ViewBinder<T extends StudentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure' and method 'ensureClick'");
    target.tv_ensure = finder.castView(view, R.id.tv_ensure, "field 'tv_ensure'");
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap calls ensureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensureClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.tv_ensure = null;
    target.swipe_container = null;
    target.list = null;
  }
}
