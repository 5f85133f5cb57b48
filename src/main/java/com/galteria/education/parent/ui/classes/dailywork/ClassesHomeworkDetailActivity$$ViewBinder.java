/*
 * Binds the three TextView fields of ClassesHomeworkDetailActivity to their layout ids, and clears
 * them on unbind. Each lookup requires the view to be present in the source. castView casts it to
 * the field's type, and the error names the quoted field if either step fails. unbind sets all
 * three fields to null.
 */
package com.galteria.education.parent.ui.classes.dailywork;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ClassesHomeworkDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.dailywork.ClassesHomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_classes, "field 'tv_classes'");
    target.tv_classes = finder.castView(view, R.id.tv_classes, "field 'tv_classes'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_classes = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
