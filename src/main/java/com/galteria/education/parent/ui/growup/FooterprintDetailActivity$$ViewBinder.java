/*
 * Binds the detail activity's swipe container, paged list and empty-state layout to its fields,
 * and clears them again on unbind.
 */
package com.galteria.education.parent.ui.growup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;

public class FooterprintDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.growup.FooterprintDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in the source, which fails with the quoted field name if the id
   * is absent, and is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe_container, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.sv_no_content, "field 'noContentLayout'");
    target.noContentLayout = finder.castView(view, R.id.sv_no_content, "field 'noContentLayout'");
  }

  /**
   * Nulls the bound fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.swipe = null;
    target.list = null;
    target.noContentLayout = null;
  }
}
