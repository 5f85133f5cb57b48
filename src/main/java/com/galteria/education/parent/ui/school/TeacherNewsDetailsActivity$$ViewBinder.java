/*
 * Wires TeacherNewsDetailsActivity's five view fields to its layout for Butter Knife. bind finds
 * each required id in the source and assigns the cast view, and unbind sets the same five fields
 * back to null. The fields are assigned directly, so they must stay non-private, and each id must
 * be in the inflated layout or bind throws.
 */
package com.galteria.education.parent.ui.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class TeacherNewsDetailsActivity$$ViewBinder<T extends com.galteria.education.parent.ui.school.TeacherNewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id iv_teacher_news_details_user is stored in the field userPhoto, so castView
    // requires that view to be an ImageView.
    view = finder.findRequiredView(source, R.id.iv_teacher_news_details_user, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.iv_teacher_news_details_user, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.tv_teacher_news_details_user, "field 'tv_teacher_news_details_user'");
    target.tv_teacher_news_details_user = finder.castView(view, R.id.tv_teacher_news_details_user, "field 'tv_teacher_news_details_user'");
    view = finder.findRequiredView(source, R.id.tv_teacher_news_details_title, "field 'tv_teacher_news_details_title'");
    target.tv_teacher_news_details_title = finder.castView(view, R.id.tv_teacher_news_details_title, "field 'tv_teacher_news_details_title'");
    view = finder.findRequiredView(source, R.id.tv_teacher_news_details_content, "field 'tv_teacher_news_details_content'");
    target.tv_teacher_news_details_content = finder.castView(view, R.id.tv_teacher_news_details_content, "field 'tv_teacher_news_details_content'");
    view = finder.findRequiredView(source, R.id.iv_teacher_news_details_image, "field 'iv_teacher_news_details_image'");
    target.iv_teacher_news_details_image = finder.castView(view, R.id.iv_teacher_news_details_image, "field 'iv_teacher_news_details_image'");
  }

  @Override
  public void unbind(T target) {
    target.userPhoto = null;
    target.tv_teacher_news_details_user = null;
    target.tv_teacher_news_details_title = null;
    target.tv_teacher_news_details_content = null;
    target.iv_teacher_news_details_image = null;
  }
}
