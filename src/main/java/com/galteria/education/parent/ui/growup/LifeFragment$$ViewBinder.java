/*
 * Binds LifeFragment's four view fields and its search-button handler to the inflated layout, and
 * clears those fields again on unbind. bind looks each view up by id inside source, so it must run
 * after the layout exists; unbind leaves the click listener in place.
 */
package com.galteria.education.parent.ui.growup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;

public class LifeFragment$$ViewBinder<T extends LifeFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws with the given description when the id is absent, so a layout
		// lacking any of these ids fails at bind time, not on first use.
		view = finder.findRequiredView(source, R.id.life_spin, "field 'spinner'");
		target.spinner = finder.castView(view, R.id.life_spin, "field 'spinner'");
		view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe'");
		target.swipe = finder.castView(view, R.id.swipe_container, "field 'swipe'");
		view = finder.findRequiredView(source, R.id.list, "field 'list'");
		target.list = finder.castView(view, R.id.list, "field 'list'");
		view = finder.findRequiredView(source, R.id.sv_no_content, "field 'noContentLayout'");
		target.noContentLayout = finder.castView(view, R.id.sv_no_content, "field 'noContentLayout'");
		view = finder.findRequiredView(source, R.id.life_search, "method 'click'");
		// The debouncing listener ignores further clicks until it re-enables itself on the next
		// main-thread turn, so a rapid double tap calls click only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.click(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.spinner = null;
		target.swipe = null;
		target.list = null;
		target.noContentLayout = null;
	}
}
