/*
 * Keeps the logged-in user in a static field; it lives only in memory and is null until setUser is
 * called.
 */
package com.galteria.education.parent.utils;

import com.galteria.education.parent.model.SysUser;

/**
 * 当前登录的用户
 */
public class Session {
    private static SysUser user;

    public static SysUser getUser() {
        return user;
    }

    public static void setUser(SysUser sysUser) {
        user = sysUser;
    }
}
