/*
 * Wires WeeklyEvaluationActivity's views. bind finds the start-time and end-time text views, the
 * list, the student row and the tv_publish view, casts each into its field, and attaches debounced
 * click listeners. These forward clicks on both time views and on the search icon to actionClick.
 * unbind nulls the five view fields again. The search icon is registered only for its click, so it
 * has no field.
 */
package com.galteria.education.parent.ui.mymessage.weeklyevaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class WeeklyEvaluationActivity$$ViewBinder<T extends WeeklyEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'start_time' and method 'actionClick'");
    target.start_time = finder.castView(view, R.id.tv_start_time, "field 'start_time'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs. Two rapid
    // taps therefore call actionClick once and open one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'end_time' and method 'actionClick'");
    target.end_time = finder.castView(view, R.id.tv_end_time, "field 'end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
    target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
    // The tv_publish view lands in the field tv_clear. The activity gives it its own listener,
    // which empties the date filter and reloads.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_publish, "field 'tv_clear'");
    // The search icon is bound only for its click, so there is nothing to null for it in unbind.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'actionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.start_time = null;
    target.end_time = null;
    target.listView = null;
    target.itemRv = null;
    target.tv_clear = null;
  }
}
