/*
 * Wires HealthRemindDetailActivity to its layout: bind looks up four views by resource id, casts
 * each into its field, and gives the reply send button a click listener that calls target.click;
 * unbind nulls those four fields but leaves the listener on the button.
 */
package com.galteria.education.parent.ui.growup;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class HealthRemindDetailActivity$$ViewBinder<T extends com.galteria.education.parent.ui.growup.HealthRemindDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.headerview, "field 'HeaderView'");
		target.HeaderView = finder.castView(view, R.id.headerview, "field 'HeaderView'");
		view = finder.findRequiredView(source, R.id.common_message_detail_page, "field 'messageDetailView'");
		target.messageDetailView = finder.castView(view, R.id.common_message_detail_page, "field 'messageDetailView'");
		view = finder.findRequiredView(source, R.id.et_classes_message_content_input, "field 'et_classes_message_content_input'");
		target.et_classes_message_content_input = finder.castView(view, R.id.et_classes_message_content_input, "field 'et_classes_message_content_input'");
		view = finder.findRequiredView(source, R.id.bottom_fly, "field 'bottomFly'");
		target.bottomFly = finder.castView(view, R.id.bottom_fly, "field 'bottomFly'");
		// The send button is not kept in a field; a DebouncingOnClickListener drops further clicks
		// that arrive before the current one is handled, so a quick double tap calls click once.
		view = finder.findRequiredView(source, R.id.tv_classes_message_reply_send, "method 'click'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.HeaderView = null;
		target.messageDetailView = null;
		target.et_classes_message_content_input = null;
		target.bottomFly = null;
	}
}
