/*
 * Connects HealthRemindAddActivity's five view fields to its layout and later releases them: bind
 * finds each view by resource id in the given source and casts it to the field's declared type,
 * and unbind sets each of those fields back to null.
 */
package com.galteria.education.parent.ui.growup;

import android.view.View;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class HealthRemindAddActivity$$ViewBinder<T extends com.galteria.education.parent.ui.growup.HealthRemindAddActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is missing from the source, naming the quoted field,
		// so every one of these ids must exist in the layout.
		view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
		target.headerView = finder.castView(view, R.id.headerView, "field 'headerView'");
		view = finder.findRequiredView(source, R.id.remind_add_student_spin, "field 'studentSpin'");
		target.studentSpin = finder.castView(view, R.id.remind_add_student_spin, "field 'studentSpin'");
		view = finder.findRequiredView(source, R.id.remind_add_teacher_spin, "field 'teacherSpin'");
		target.teacherSpin = finder.castView(view, R.id.remind_add_teacher_spin, "field 'teacherSpin'");
		view = finder.findRequiredView(source, R.id.remind_add_content, "field 'contentEt'");
		target.contentEt = finder.castView(view, R.id.remind_add_content, "field 'contentEt'");
		view = finder.findRequiredView(source, R.id.remind_time, "field 'timeTv'");
		target.timeTv = finder.castView(view, R.id.remind_time, "field 'timeTv'");
	}

	@Override
	public void unbind(T target) {
		target.headerView = null;
		target.studentSpin = null;
		target.teacherSpin = null;
		target.contentEt = null;
		target.timeTv = null;
	}
}
