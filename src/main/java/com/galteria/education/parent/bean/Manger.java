/*
 * Pairs a token string with a User record.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class Manger implements Serializable {
    public String token;
    public User user;
}
