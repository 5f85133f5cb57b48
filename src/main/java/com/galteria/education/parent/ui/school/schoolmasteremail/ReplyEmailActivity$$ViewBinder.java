/*
 * Connects the reply screen's send button, title view and content field to the activity, and
 * routes send taps to addemai through a debouncing listener, so a quick second tap is dropped.
 * unbind clears all three fields.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;

public class ReplyEmailActivity$$ViewBinder<T extends ReplyEmailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_send_msg is the only view that is both stored in a field and given a click handler,
        // so one lookup serves both and its description names both.
        view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'addemai'");
        target.tv_send_msg = finder.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addemai(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    }

    @Override
    public void unbind(T target) {
        target.tv_send_msg = null;
        target.tv_title = null;
        target.tv_content = null;
    }


}
