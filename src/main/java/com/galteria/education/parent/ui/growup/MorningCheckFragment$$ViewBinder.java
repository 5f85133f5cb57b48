/*
 * Binds the views of the morning check layout into the fragment's fields and wires its input
 * handlers. bind looks up each required view in source and casts it into the matching field of
 * target. For the two date fields it also attaches a debounced click listener that calls click,
 * and a focus listener that calls the matching focus handler. The search button gets only the
 * click listener. unbind clears the six view fields again.
 */
package com.galteria.education.parent.ui.growup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.AutoLoadListView;

public class MorningCheckFragment$$ViewBinder<T extends MorningCheckFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description text when the id is absent from source, so
     * every listed id must exist in the inflated layout. The local view is reused for each lookup,
     * so each listener block must come right after its own findRequiredView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
        target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
        view = finder.findRequiredView(source, R.id.sv_no_content, "field 'sv_no_content'");
        target.sv_no_content = finder.castView(view, R.id.sv_no_content, "field 'sv_no_content'");
        view = finder.findRequiredView(source, R.id.class_photo_spin, "field 'classSpin'");
        target.classSpin = finder.castView(view, R.id.class_photo_spin, "field 'classSpin'");
        view = finder.findRequiredView(source, R.id.morningcheck_start_time_et, "field 'startTime', method 'click', and method 'startTimeFocusChange'");
        target.startTime = finder.castView(view, R.id.morningcheck_start_time_et, "field 'startTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // castParam casts the focused View to EditText for the handler's first parameter;
                // p1 passes through unchanged as whether focus was gained.
                target.startTimeFocusChange(finder.<EditText>castParam(p0, "onFocusChange", 0, "startTimeFocusChange", 0), p1);
            }
        });
        view = finder.findRequiredView(source, R.id.morningcheck_end_time_et, "field 'endTime', method 'click', and method 'endTimeFocusChange'");
        target.endTime = finder.castView(view, R.id.morningcheck_end_time_et, "field 'endTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.endTimeFocusChange(finder.<EditText>castParam(p0, "onFocusChange", 0, "endTimeFocusChange", 0), p1);
            }
        });
        // No field is kept for the search button; only its click reaches target.click, which tells
        // the three views apart by id.
        view = finder.findRequiredView(source, R.id.btn_classes_work_search, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.list = null;
        target.swipe_container = null;
        target.sv_no_content = null;
        target.classSpin = null;
        target.startTime = null;
        target.endTime = null;

    }
}
