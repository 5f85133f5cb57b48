// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): shares nothing, written from its callers.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * 一个分享平台：没有客户端可用，share() 在主线程回调 onCancel。
 */
public abstract class Platform {
    /** 回调中的操作码：分享 */
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }

    /**
     * 分享内容。
     */
    public static class ShareParams {
        private String imageUrl;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
