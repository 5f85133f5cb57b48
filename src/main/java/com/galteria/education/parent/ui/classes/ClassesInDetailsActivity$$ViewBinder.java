/*
 * Binds the three views of the notice detail screen into a ClassesInDetailsActivity and clears
 * them again. bind looks up each id in the given source with findRequiredView, which fails with
 * the quoted field description if the layout lacks that id, then casts the view to the field's
 * type. unbind nulls the same three fields so the activity stops holding the views.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ClassesInDetailsActivity$$ViewBinder<T extends ClassesInDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_school_news_details_user, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.iv_school_news_details_user, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_title, "field 'tv_school_news_details_title'");
    target.tv_school_news_details_title = finder.castView(view, R.id.tv_school_news_details_title, "field 'tv_school_news_details_title'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_content, "field 'tv_school_news_details_content'");
    target.tv_school_news_details_content = finder.castView(view, R.id.tv_school_news_details_content, "field 'tv_school_news_details_content'");
  }

  /**
   * Nulls exactly the fields bind sets, so a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.tv_school_news_details_title = null;
    target.tv_school_news_details_content = null;
  }
}
