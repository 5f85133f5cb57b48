/*
 * Groups stateless helpers for screen sizes, the app version name, MD5 hex digests, opening a URL
 * in a browser and sizing a three-column grid.
 */
package com.galteria.education.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.GridView;

import java.security.MessageDigest;

/**
 * 应用工具：尺寸、版本、md5、打开网页
 */
public class AppUtil {

    public static float dip2px(Context context, float dp) {
        // The added 0.5 makes a later cast to int round instead of truncate. For example, 11 dp at
        // density 1.5 gives 16.5 + 0.5 = 17.0, which casts to 17.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 32位小写md5
     */
    public static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from being sign-extended, so -1 becomes
                // "ff". Every byte gives exactly two hex digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Java platforms must support MD5 and UTF-8, so these checked exceptions are rethrown
            // as unchecked ones.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 用浏览器打开网页（swf课件）
     */
    public static void readHtml(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    /**
     * 首页网格：三列，返回每格的高度
     */
    public static int setGridViewAttr(Context context, GridView gridView, int height, int width) {
        gridView.setNumColumns(3);
        int itemHeight = width / 3;
        if (height > 0) {
            // The item height is a third of the width, capped at a third of the height when a
            // height is given. Width 1080 with height 900 gives min(360, 300) = 300; with height 0
            // the result is 360.
            itemHeight = Math.min(itemHeight, height / 3);
        }
        return itemHeight;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
