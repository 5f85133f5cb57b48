/*
 * Binds ClassesCourseDetailActivity's headerview and listView fields to the views with ids
 * headerview and list. bind finds each required view in source and casts it to the field's type,
 * and unbind sets both fields to null.
 */
package com.galteria.education.parent.ui.classes;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class ClassesCourseDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.classes.ClassesCourseDetailActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.headerview,
				"field 'headerview'");

		target.headerview = finder.castView(view,
				R.id.headerview, "field 'headerview'");

		view = finder.findRequiredView(source, R.id.list,
				"field 'listView'");

		target.listView = finder.castView(view, R.id.list,
				"field 'listView'");

	}


	@Override
	public void unbind(T target) {
		target.headerview = null;

		target.listView = null;

	}
}
