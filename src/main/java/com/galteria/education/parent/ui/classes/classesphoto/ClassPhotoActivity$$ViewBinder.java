/*
 * Binds ClassPhotoActivity's list and class-strip fields to their layout ids, and clears them
 * again. bind looks up each id in the given source and casts the view to the field's type. If a
 * lookup or cast fails, the error names the quoted field. unbind sets both fields back to null, so
 * the activity must not use them afterwards.
 */
package com.galteria.education.parent.ui.classes.classesphoto;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class ClassPhotoActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.classesphoto.ClassPhotoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.content_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
    target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.itemRv = null;
  }
}
