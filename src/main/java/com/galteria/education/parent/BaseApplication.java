/*
 * Stores the Application as a static instance in onCreate and sets up the Universal Image Loader
 * once, with shared display options that both iamgeViewLoader overloads use.
 */
package com.galteria.education.parent;

import android.app.Application;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 应用入口：进程内唯一的Context，并初始化图片加载
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    private DisplayImageOptions options;

    public static BaseApplication getInstance() {
        // Null until the Application's onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The logo shows while loading and when loading fails; images are cached in memory and on
        // disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.logo)
                .showImageOnFail(R.drawable.logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 加载网络图片
     */
    public void iamgeViewLoader(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public void iamgeViewLoader(ImageView imageView, String url, SimpleImageLoadingListener listener) {
        // Same as the two-argument form, with loading events also passed to the listener.
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
