/*
 * Wires SchoolNewsDetailsActivity's view fields to its inflated layout for Butter Knife. bind
 * looks up each id in the source and assigns the cast view to the matching field, and unbind
 * clears the same nine fields. The fields are written directly, so they must stay non-private in
 * the activity, and every id here must exist in the layout once setContentView has run.
 */
package com.galteria.education.parent.ui.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class SchoolNewsDetailsActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.SchoolNewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_news_details_title, "field 'tv_school_news_details_title'");
    target.tv_school_news_details_title = finder.castView(view, R.id.tv_school_news_details_title, "field 'tv_school_news_details_title'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_content, "field 'tv_school_news_details_content'");
    target.tv_school_news_details_content = finder.castView(view, R.id.tv_school_news_details_content, "field 'tv_school_news_details_content'");
    view = finder.findRequiredView(source, R.id.tv_school_news_details_voice, "field 'tv_school_news_details_voice'");
    target.tv_school_news_details_voice = finder.castView(view, R.id.tv_school_news_details_voice, "field 'tv_school_news_details_voice'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voiceLinear'");
    target.voiceLinear = finder.castView(view, R.id.voice, "field 'voiceLinear'");
    view = finder.findRequiredView(source, R.id.Video, "field 'videoLinear'");
    target.videoLinear = finder.castView(view, R.id.Video, "field 'videoLinear'");
    view = finder.findRequiredView(source, R.id.Video1, "field 'video'");
    target.video = finder.castView(view, R.id.Video1, "field 'video'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.iv_fengmian, "field 'iv_fengmian'");
    target.iv_fengmian = finder.castView(view, R.id.iv_fengmian, "field 'iv_fengmian'");
    // The id and field names differ here: the view with id gridView is the RecyclerView the
    // activity keeps as imageRv, so castView must find a RecyclerView under that id.
    view = finder.findRequiredView(source, R.id.gridView, "field 'imageRv'");
    target.imageRv = finder.castView(view, R.id.gridView, "field 'imageRv'");
  }

  @Override
  public void unbind(T target) {
    target.tv_school_news_details_title = null;
    target.tv_school_news_details_content = null;
    target.tv_school_news_details_voice = null;
    target.voiceLinear = null;
    target.videoLinear = null;
    target.video = null;
    target.iv_image = null;
    target.iv_fengmian = null;
    target.imageRv = null;
  }
}
