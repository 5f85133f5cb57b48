/*
 * Wires the share icon of the video activity: bind looks up the required view with id iv_share in
 * the source and sends its debounced clicks to the target's shareClick. unbind has no work to do.
 */
package com.galteria.education.parent.utils.play;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class PlayVideoActivity$$ViewBinder<T extends com.galteria.education.parent.utils.play.PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share, "method 'shareClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareClick(p0);
        }
      });
  }

  /**
   * Nothing to release, since bind stores no view fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
