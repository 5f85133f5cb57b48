/*
 * Puts the four views of the news details screen into the activity's fields and clears them again.
 * bind looks up each id in the source with findRequiredView and then casts the view to the field's
 * type with castView. The quoted field description goes with each lookup, so a missing or mistyped
 * view can be named by field. unbind nulls the same four fields.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;

public class ClassesNewsDetailsActivity$$ViewBinder<T extends ClassesNewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerview, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerview, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_school_news_details_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.tv_school_news_details_content, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_school_news_details_time, "field 'time'");
  }

  /**
   * Only the field references are cleared here, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.title = null;
    target.contentEt = null;
    target.time = null;
  }
}
