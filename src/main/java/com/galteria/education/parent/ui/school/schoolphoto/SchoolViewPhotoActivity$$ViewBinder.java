/*
 * Binds the photo pager screen's pager, indicator group, like views and share views by id. It
 * wires five click handlers through DebouncingOnClickListener, which ignores repeat clicks that
 * come in quick succession. The like container calls isLikeClick, while the share, cancel, Weibo
 * and WeChat views all go to action, which tells them apart by view id. Every lookup is required,
 * so a missing id fails at bind time with the quoted field and method names. unbind nulls all
 * eleven fields.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class SchoolViewPhotoActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_num_like, "field 'tv_num_like'");
    target.tv_num_like = finder.castView(view, R.id.tv_num_like, "field 'tv_num_like'");
    view = finder.findRequiredView(source, R.id.Linear_like1, "field 'Linear_like1' and method 'isLikeClick'");
    target.Linear_like1 = finder.castView(view, R.id.Linear_like1, "field 'Linear_like1'");
    // p0 is the clicked view, passed on unchanged to the activity's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.isLikeClick(p0);
        }
      });
    // shareRl is bound only as a field; action shows and hides it.
    view = finder.findRequiredView(source, R.id.shareRl, "field 'shareRl'");
    target.shareRl = finder.castView(view, R.id.shareRl, "field 'shareRl'");
    view = finder.findRequiredView(source, R.id.sina_share, "field 'sina_share' and method 'action'");
    target.sina_share = finder.castView(view, R.id.sina_share, "field 'sina_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Both share targets and the share and cancel toggles all reuse action, which branches
          // on getId.
          target.action(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_share, "field 'weixin_share' and method 'action'");
    target.weixin_share = finder.castView(view, R.id.weixin_share, "field 'weixin_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.action(p0);
        }
      });
    // shareLl gets no listener; only showShare in the activity changes it, making it visible.
    view = finder.findRequiredView(source, R.id.shareLl, "field 'shareLl'");
    target.shareLl = finder.castView(view, R.id.shareLl, "field 'shareLl'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'action'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.action(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'action'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.action(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.group = null;
    target.iv_like = null;
    target.tv_num_like = null;
    target.Linear_like1 = null;
    target.shareRl = null;
    target.sina_share = null;
    target.weixin_share = null;
    target.shareLl = null;
    target.iv_share = null;
    target.iv_cancel = null;
  }
}
