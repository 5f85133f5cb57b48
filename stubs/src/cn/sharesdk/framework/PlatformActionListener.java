// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): shares nothing, written from its callers.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 平台操作结果回调（主线程）。
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
