/*
 * Connects ClassPhotoDetailActivity's headView, swipeContainer and gridview fields to the views
 * with ids headerView, swipe_container and content_view. bind finds each required view in source
 * and casts it to the field's type, and unbind sets the three fields back to null.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ClassPhotoDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.ClassPhotoDetailActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field name goes into the error message if the view is missing.
		view = finder.findRequiredView(source, R.id.headerView,
				"field 'headView'");

		target.headView = finder.castView(view,
				R.id.headerView, "field 'headView'");

		view = finder.findRequiredView(source, R.id.swipe_container,
				"field 'swipeContainer'");

		target.swipeContainer = finder.castView(
				view, R.id.swipe_container, "field 'swipeContainer'");

		view = finder.findRequiredView(source, R.id.content_view,
				"field 'gridview'");

		target.gridview = finder.castView(view,
				R.id.content_view, "field 'gridview'");

	}


	@Override
	public void unbind(T target) {
		target.headView = null;

		target.swipeContainer = null;

		target.gridview = null;

	}
}
