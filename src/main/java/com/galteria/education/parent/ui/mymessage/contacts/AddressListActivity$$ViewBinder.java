/*
 * Binds the contacts list screen's keyword field, contact list and horizontal class strip to their
 * layout views, and sends taps on the search icon to searchClick. Each lookup goes through
 * findRequiredView, so a missing id makes binding fail with the quoted description.
 */
package com.galteria.education.parent.ui.mymessage.contacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class AddressListActivity$$ViewBinder<T extends com.galteria.education.parent.ui.mymessage.contacts.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_key_word, "field 'key_word'");
    target.key_word = finder.castView(view, R.id.et_key_word, "field 'key_word'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
    target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
    view = finder.findRequiredView(source, R.id.iv_search, "method 'searchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.searchClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the listener on the search icon stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.key_word = null;
    target.listView = null;
    target.itemRv = null;
  }
}
