/*
 * Emptiness and email checks that accept null.
 */
package com.galteria.education.parent.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 常用判断
 */
public class Tools {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
