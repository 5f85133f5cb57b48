// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): shares nothing, written from its callers.
package com.umeng.socialize.bean;

/**
 * 分享平台。
 */
public enum SHARE_MEDIA {
    /**
     * The Umeng enum lists many more platforms; only these two exist here.
     */
    SINA,
    WEIXIN_CIRCLE
}
