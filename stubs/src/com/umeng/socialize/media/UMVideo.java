// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): shares nothing, written from its callers.
package com.umeng.socialize.media;

/**
 * 要分享的视频（地址和标题）。
 */
public class UMVideo {
    private final String url;
    private String title;

    public UMVideo(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
