/*
 * Connects the headmaster mailbox screen's views to the activity's fields by resource id, and
 * sends taps on the new-mail button to createMsgClick. bind looks up each view with
 * findRequiredView, which throws when the id is missing from the inflated layout. It then casts
 * the view to the field's declared type. unbind sets the same seven fields back to null, so the
 * activity keeps no views after unbinding. The create-mail view is not stored in any field and
 * only gets a debouncing listener, so a second tap that arrives before the listener re-arms is
 * ignored.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class HeadmasterMailActivity$$ViewBinder<T extends HeadmasterMailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = finder.castView(view, R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.sv_no_content, "field 'sv_no_content'");
        target.sv_no_content = finder.castView(view, R.id.sv_no_content, "field 'sv_no_content'");
        view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tv_bianji'");
        target.tv_bianji = finder.castView(view, R.id.tv_bianji, "field 'tv_bianji'");
        view = finder.findRequiredView(source, R.id.tv_totlechecked, "field 'tv_totlechecked'");
        target.tv_totlechecked = finder.castView(view, R.id.tv_totlechecked, "field 'tv_totlechecked'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = finder.findRequiredView(source, R.id.re1, "field 're1'");
        target.re1 = finder.castView(view, R.id.re1, "field 're1'");
        view = finder.findRequiredView(source, R.id.re2, "field 're2'");
        target.re2 = finder.castView(view, R.id.re2, "field 're2'");
        // The description names the method rather than a field, because this view is looked up
        // only to attach the click handler.
        view = finder.findRequiredView(source, R.id.tv_create_msg, "method 'createMsgClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createMsgClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.sv_no_content = null;
        target.tv_bianji = null;
        target.tv_totlechecked = null;
        target.tv_delete = null;
        target.re1 = null;
        target.re2 = null;
    }
}
