/*
 * Base adapter that reports zero rows, no items and no views until a subclass overrides the four
 * adapter methods. It also offers two protected helpers that pass image loading to the
 * BaseApplication instance's iamgeViewLoader, with or without a loading listener.
 */
package com.galteria.education.parent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galteria.education.parent.BaseApplication;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ParentAdapter extends BaseAdapter {

    /**
     * <默认构造函数>
     */
    public ParentAdapter() {
        super();
    }

    @Override
    public int getCount() {
        // Zero rows means an AdapterView backed by this class directly shows nothing.
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    /**
     * 加载图片
     */
    protected void imageLoader(ImageView iView, String url,
                               SimpleImageLoadingListener simpleImageloader) {

        BaseApplication.getInstance().iamgeViewLoader(iView, url,
                simpleImageloader);

    }

    /**
     * 加载图片
     */
    protected void imageLoader(ImageView iView, String url) {

        BaseApplication.getInstance().iamgeViewLoader(iView, url);
    }

}
