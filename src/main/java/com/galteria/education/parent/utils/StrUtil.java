/*
 * Validates user-entered strings; null counts as empty and fails every other check.
 */
package com.galteria.education.parent.utils;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StrUtil {

    public static boolean isEmpty(String str) {
        // Text made only of whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11位手机号
     */
    public static boolean isMobileNo(String mobile) {
        // Checks only for a leading 1 and eleven digits in total, so 10000000000 passes and
        // 1000000000 does not.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 密码长度6-16位
     */
    public static boolean validLengthPwd(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    public static boolean isContainChinese(String str) {
        // Matches any single character in the common CJK ideograph range, so "abc中" gives true.
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }
}
