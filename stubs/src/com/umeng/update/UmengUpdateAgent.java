// Stand-in for the Umeng update SDK (com.umeng.update, not served by any registry): checks nothing, written from its callers.
package com.umeng.update;

import android.content.Context;

/**
 * 自动更新入口；不联网，不提示（等同于没有新版本）。
 */
public class UmengUpdateAgent {
    public static void setDefault() {
    }

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }
}
