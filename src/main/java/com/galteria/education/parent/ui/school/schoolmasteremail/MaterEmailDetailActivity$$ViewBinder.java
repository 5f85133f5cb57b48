/*
 * Connects the detail screen's list and two buttons to the activity's fields by id, throwing if
 * any of them is missing from the layout, and clears them in unbind. The field btn_reply is found
 * under the tv_repley_content id. No click listeners are attached here; the activity attaches them
 * itself.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;

public class MaterEmailDetailActivity$$ViewBinder<T extends MaterEmailDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = finder.castView(view, R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_repley_content, "field 'btn_reply'");
        target.btn_reply = finder.castView(view, R.id.tv_repley_content, "field 'btn_reply'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.btn_reply = null;
        target.btn_commit = null;
    }
}
