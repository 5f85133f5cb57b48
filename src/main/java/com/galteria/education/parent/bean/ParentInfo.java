/*
 * Pairs the logged in parent's Parent record with a token string.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * 对象储存登录家长信息
 */
public class ParentInfo implements Serializable {
    public Parent user;
    public String token;

    @Override
    public String toString() {
        // Prints user under the label parent, so the label in the output differs from the field
        // name.
        return "ParentInfo{" +
                "parent=" + user +
                ", token='" + token + '\'' +
                '}';
    }
}
