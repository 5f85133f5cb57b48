/*
 * Connects the image view and the delete icon of an ImageAdapter row holder to their layout ids.
 * bind looks up each id under source and stores the view in the holder. unbind sets both fields
 * back to null so the holder no longer holds the views.
 */
package com.galteria.education.parent.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ImageAdapter$MyViewHolder$$ViewBinder<T extends ImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, citing the quoted field, when the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.iv_item_news_image, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_item_news_image, "field 'iv'");
    view = finder.findRequiredView(source, R.id.iv_item_del, "field 'del'");
    target.del = finder.castView(view, R.id.iv_item_del, "field 'del'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
    target.del = null;
  }
}
