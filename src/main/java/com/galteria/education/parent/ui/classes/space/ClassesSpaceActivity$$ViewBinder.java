/*
 * Binds ClassesSpaceActivity's view fields to the inflated layout. bind finds each required view
 * by id, casts it into its field and gives the push text view a debounced click listener that
 * calls clickPush. unbind nulls the same three fields, so the activity must not use them after it.
 */
package com.galteria.education.parent.ui.classes.space;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class ClassesSpaceActivity$$ViewBinder<T extends ClassesSpaceActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when source lacks the id, so the layout must hold all three ids.
		view = finder.findRequiredView(source, R.id.tv_push_information, "field 'tv_push_information' and method 'clickPush'");
		target.tv_push_information = finder.castView(view, R.id.tv_push_information, "field 'tv_push_information'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickPush();
			}
		});
		view = finder.findRequiredView(source, R.id.list, "field 'listView'");
		target.listView = finder.castView(view, R.id.list, "field 'listView'");
		view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
		target.itemRv = finder.castView(view, R.id.itemRv, "field 'itemRv'");
	}

	@Override
	public void unbind(T target) {
		target.tv_push_information = null;
		target.listView = null;
		target.itemRv = null;
	}
}
