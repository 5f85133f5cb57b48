// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry), written from its callers.
package com.lidroid.xutils;

import android.content.Context;

/**
 * 图片加载工具（调用方只创建它）。
 */
public class BitmapUtils {
    public BitmapUtils(Context context) {
    }
}
