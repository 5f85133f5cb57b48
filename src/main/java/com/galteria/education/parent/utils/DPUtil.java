/*
 * Converts dp to int pixels by casting AppUtil's pre-rounded float, so 11 dp at density 1.5 gives
 * 17.
 */
package com.galteria.education.parent.utils;

import android.content.Context;

/**
 * dp转px
 */
public class DPUtil {

    public static int dip2px(Context context, int dp) {
        return (int) AppUtil.dip2px(context, dp);
    }
}
