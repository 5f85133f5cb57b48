/*
 * Attaches the space_pic image view of a SpacePicAdapter row holder on bind, failing with the
 * quoted field name if the id is absent. It clears that field again on unbind.
 */
package com.galteria.education.parent.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class SpacePicAdapter$MyViewHolder$$ViewBinder<T extends SpacePicAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.space_pic, "field 'space_pic'");
    target.space_pic = finder.castView(view, R.id.space_pic, "field 'space_pic'");
  }

  @Override
  public void unbind(T target) {
    target.space_pic = null;
  }
}
