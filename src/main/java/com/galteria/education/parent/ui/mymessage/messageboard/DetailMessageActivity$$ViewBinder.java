/*
 * Binds the views and the reply-button click of a DetailMessageActivity by resource id, and
 * releases them again. bind fills the list, reply text field, commit button and header fields on
 * the target; unbind sets the same four fields back to null.
 */
package com.galteria.education.parent.ui.mymessage.messageboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;

public class DetailMessageActivity$$ViewBinder<T extends com.galteria.education.parent.ui.mymessage.messageboard.DetailMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails at bind
   * time. The quoted description names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_repley_content, "field 'repley_content'");
    target.repley_content = finder.castView(view, R.id.tv_repley_content, "field 'repley_content'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'replyClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The click is delivered through a DebouncingOnClickListener, so rapid repeated taps on the
    // commit button are collapsed before replyClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.replyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headerview, "field 'headerview'");
    target.headerview = finder.castView(view, R.id.headerview, "field 'headerview'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.repley_content = null;
    target.btn_commit = null;
    target.headerview = null;
  }
}
