/*
 * Butter Knife binder for the list screen: bind finds the list and the search field in the source
 * and stores them in the activity's package-visible fields, and routes taps on the search icon to
 * actionClick; unbind clears only the two field references.
 */
package com.galteria.education.parent.ui.mymessage.motherhelper;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class MotherHelperActivity$$ViewBinder<T extends com.galteria.education.parent.ui.mymessage.motherhelper.MotherHelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the member in that error.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'search_name'");
    target.search_name = finder.castView(view, R.id.et_search_name, "field 'search_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "method 'actionClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // starts one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.actionClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.search_name = null;
  }
}
