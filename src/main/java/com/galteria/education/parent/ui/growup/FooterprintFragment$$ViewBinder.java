/*
 * Binds the fragment's spinner, swipe container, paged list and empty-state layout to its fields,
 * and routes clicks on the search view to the fragment's click method.
 */
package com.galteria.education.parent.ui.growup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;

public class FooterprintFragment$$ViewBinder<T extends com.galteria.education.parent.ui.growup.FooterprintFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from the source makes findRequiredView fail with the quoted field or method
    // name.
    view = finder.findRequiredView(source, R.id.footerprint_spin, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.footerprint_spin, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe_container, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.sv_no_content, "field 'noContentLayout'");
    target.noContentLayout = finder.castView(view, R.id.sv_no_content, "field 'noContentLayout'");
    view = finder.findRequiredView(source, R.id.footerprint_search, "method 'click'");
    // The debouncing listener drops clicks that follow too closely on another, so one tap triggers
    // one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the search view.
   */
  @Override public void unbind(T target) {
    target.spinner = null;
    target.swipe = null;
    target.list = null;
    target.noContentLayout = null;
  }
}
