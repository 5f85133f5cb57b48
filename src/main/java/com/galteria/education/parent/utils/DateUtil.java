/*
 * Formats and compares dates as yyyy-MM-dd or full timestamp strings. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.galteria.education.parent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** 当天，如 2016-05-01 */
    public static String getCurrentDate() {
        return date2String(new Date());
    }

    /** 当前时间，如 2016-05-01 08:30:00 */
    public static String getNowDate() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    public static String date2String(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /** 时间取日期部分，如 2016-05-01 08:30:00 → 2016-05-01 */
    public static String dateFormat(String time) {
        // Null, and any string shorter than ten characters, are returned unchanged.
        if (time == null || time.length() < DATE.length()) {
            return time;
        }
        return time.substring(0, DATE.length());
    }

    /** 开始日期不晚于结束日期时为true */
    public static boolean contrastDate(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        try {
            // Equal dates count as in order: 2016-05-01 to 2016-05-01 gives true, while 2016-05-02
            // to 2016-05-01 gives false.
            return !format.parse(begin).after(format.parse(end));
        } catch (ParseException e) {
            // An unparseable date on either side gives false, the same result as a wrong order.
            return false;
        }
    }
}
