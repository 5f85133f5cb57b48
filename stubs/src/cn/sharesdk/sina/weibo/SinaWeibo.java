// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): shares nothing, written from its callers.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * 新浪微博平台。
 */
public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
