// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): shares nothing, written from its callers.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 入口：initSDK 不做任何事，getPlatform 按名称返回平台（未知名称返回 null）。
 */
public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}
