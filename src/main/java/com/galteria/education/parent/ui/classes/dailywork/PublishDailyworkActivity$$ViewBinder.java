/*
 * Wires the publish-daily-work screen's views into PublishDailyworkActivity through ButterKnife.
 * bind looks up each required view by id, casts it into the activity's field and attaches
 * debounced click listeners, and unbind nulls the same fields.
 */
package com.galteria.education.parent.ui.classes.dailywork;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class PublishDailyworkActivity$$ViewBinder<T extends PublishDailyworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_classes, "field 'tv_classes' and method 'actionClick'");
    target.tv_classes = finder.castView(view, R.id.tv_classes, "field 'tv_classes'");
    // The class picker and the confirm button both route to the single actionClick, which branches
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The confirm button has no field and is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_ensure, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_classes = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
