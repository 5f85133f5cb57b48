/*
 * Sign-in request carrying an account and a password. It also implements Serializable, so
 * instances can go through Java serialization.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

import java.io.Serializable;

public class LoginParam extends RequestParam implements Serializable {
    public String account;
    public String password;

    @Override
    public String api() {
        return "user/sign";
    }
}
