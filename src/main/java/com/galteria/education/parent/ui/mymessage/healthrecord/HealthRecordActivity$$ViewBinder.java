/*
 * Binds a HealthRecordActivity's views by id onto its fields and sends clicks on the start-time,
 * end-time and search views to chooseTimeClick. unbind clears the same six fields. Each lookup is
 * required, so the inflated layout must hold all six ids, and the text passed with each id names
 * the field for the failure message.
 */
package com.galteria.education.parent.ui.mymessage.healthrecord;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class HealthRecordActivity$$ViewBinder<T extends HealthRecordActivity>
		implements
			ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.itemRv,
				"field 'itemRv'");
		target.itemRv = finder.castView(view, R.id.itemRv,
				"field 'itemRv'");
		view = finder.findRequiredView(source, R.id.et_start_time,
				"field 'start_time' and method 'chooseTimeClick'");
		target.start_time = finder.castView(view, R.id.et_start_time,
				"field 'start_time'");
		// DebouncingOnClickListener drops a second click that arrives before the first is handled.
		// All three of these views share chooseTimeClick, which then switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseTimeClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_end_time,
				"field 'end_time' and method 'chooseTimeClick'");
		target.end_time = finder.castView(view, R.id.et_end_time,
				"field 'end_time'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseTimeClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_search,
				"field 'iv_search' and method 'chooseTimeClick'");
		target.iv_search = finder.castView(view, R.id.iv_search,
				"field 'iv_search'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseTimeClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.list,
				"field 'listView'");
		target.listView = finder.castView(view, R.id.list,
				"field 'listView'");
		// The view with id tv_publish is stored in tv_clear, which the activity wires up as the
		// button that clears the date filter.
		view = finder
				.findRequiredView(source, R.id.tv_publish,
						"field 'tv_clear'");
		target.tv_clear = finder.castView(view, R.id.tv_publish,
				"field 'tv_clear'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind set, so the activity no longer keeps references to
		// the views.
		target.itemRv = null;
		target.start_time = null;
		target.end_time = null;
		target.iv_search = null;
		target.listView = null;
		target.tv_clear = null;
	}
}
