/*
 * Connects the photo viewer's layout views to the activity's fields and sends their clicks to its
 * handlers, using ButterKnife's Finder. bind looks up each id in source, casts the view into the
 * matching field, and attaches click listeners that forward to the target. Two ids lead to
 * isLikeClick and four lead to action, so those handlers tell the views apart by id. unbind clears
 * the six view fields but leaves the listeners on the views.
 */
package com.galteria.education.parent.ui.school.schoolphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.IndexViewPager;

public class SchoolViewPhotoActivity1$$ViewBinder<T extends com.galteria.education.parent.ui.school.schoolphoto.SchoolViewPhotoActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is not found in source, so
    // every id looked up here must exist in the layout the activity has set.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'isLikeClick'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    // A DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the like
    // icon forwards one call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isLikeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num_like, "field 'tv_num_like'");
    target.tv_num_like = finder.castView(view, R.id.tv_num_like, "field 'tv_num_like'");
    view = finder.findRequiredView(source, R.id.shareRl, "field 'shareRl'");
    target.shareRl = finder.castView(view, R.id.shareRl, "field 'shareRl'");
    view = finder.findRequiredView(source, R.id.shareLl, "field 'shareLl'");
    target.shareLl = finder.castView(view, R.id.shareLl, "field 'shareLl'");
    // iv_share and the three ids after it are looked up only to receive clicks, so no field keeps
    // them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sina_share, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_share, "method 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    // likell and iv_like both forward to isLikeClick, so a tap on either the container or the icon
    // sends the same like request.
    view = finder.findRequiredView(source, R.id.likell, "method 'isLikeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isLikeClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields stops the activity from holding its views after unbinding; it does not
    // remove the listeners attached in bind.
    target.viewPager = null;
    target.group = null;
    target.iv_like = null;
    target.tv_num_like = null;
    target.shareRl = null;
    target.shareLl = null;
  }
}
