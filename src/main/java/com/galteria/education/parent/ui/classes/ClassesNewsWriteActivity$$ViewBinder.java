/*
 * Binds the content field and the add-photo image of the news writing screen, and sends clicks on
 * the image to the activity's addPhoto method. findRequiredView fails with the quoted description
 * if either id is missing from the source. The click goes through ButterKnife's
 * DebouncingOnClickListener, which calls doClick and so passes the clicked view to addPhoto.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class ClassesNewsWriteActivity$$ViewBinder<T extends ClassesNewsWriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_classes_news_write_content, "field 'et_classes_news_write_content'");
    target.et_classes_news_write_content = finder.castView(view, R.id.et_classes_news_write_content, "field 'et_classes_news_write_content'");
    view = finder.findRequiredView(source, R.id.iv_classes_news_write_add_photo, "field 'iv_classes_news_write_add_photo' and method 'addPhoto'");
    target.iv_classes_news_write_add_photo = finder.castView(view, R.id.iv_classes_news_write_add_photo, "field 'iv_classes_news_write_add_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addPhoto(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the image view.
   */
  @Override public void unbind(T target) {
    target.et_classes_news_write_content = null;
    target.iv_classes_news_write_add_photo = null;
  }
}
