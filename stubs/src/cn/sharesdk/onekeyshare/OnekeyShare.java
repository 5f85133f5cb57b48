// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): shares nothing, written from its callers.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * 一键分享界面：没有可用平台，各项设置不起作用，show() 不显示任何界面。
 */
public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
    }
}
