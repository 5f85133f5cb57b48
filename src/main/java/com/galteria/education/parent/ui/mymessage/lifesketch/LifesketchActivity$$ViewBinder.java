/*
 * Binds three views of an activity: bind looks up each one by id in source and casts it into the
 * matching field of the target, and unbind sets those same three fields back to null.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galteria.education.parent.R;
import com.galteria.education.parent.widget.view.XListView;

public class LifesketchActivity$$ViewBinder<T extends com.galteria.education.parent.ui.mymessage.lifesketch.LifesketchActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the given field description when the id is missing, so the
		// layout passed as source must contain all three ids.
		view = finder.findRequiredView(source, R.id.itemRv, "field 'itemRv'");
		target.itemRv = finder.castView(view,R.id.itemRv, "field 'itemRv'");
		view = finder.findRequiredView(source, R.id.list, "field 'listView'");
		target.listView = finder.castView(view,R.id.list, "field 'listView'");
		view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
		target.tv_add = finder.castView(view,R.id.tv_add, "field 'tv_add'");
	}

	@Override
	public void unbind(T target)
	{
		target.itemRv=null;
		target.listView=null;
		target.tv_add=null;
	}

}
