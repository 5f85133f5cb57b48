// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): shares nothing, written from its callers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 接收分享页面的 onActivityResult；没有分享页面，所以不做任何事。
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
