/*
 * Binds the three views that DetailsketchActivity reads into its package-visible fields through
 * ButterKnife's Finder, and clears them again on unbind. Each lookup is required, so a layout that
 * lacks one of these ids fails during bind, and the quoted field name appears in the error.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.HeaderView;
import com.galteria.education.parent.widget.view.XListView;

public class DetailsketchActivity$$ViewBinder<T extends DetailsketchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView get the same description, so a missing id and a view of
        // the wrong type both name the field they were meant for.
        view = finder.findRequiredView(source, R.id.student_name, "field 'studentName'");
        target.studentName = finder.<HeaderView>castView(view, R.id.student_name, "field 'studentName'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.<TextView>castView(view, R.id.tv_add, "field 'tv_add'");
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = finder.<XListView>castView(view, R.id.list, "field 'listView'");
    }

    /**
     * Nulls each bound field so the activity keeps no view references; bind must run again before
     * any of them is used.
     */
    @Override public void unbind(T target) {
        target.studentName = null;
        target.tv_add = null;
        target.listView = null;
    }
}
