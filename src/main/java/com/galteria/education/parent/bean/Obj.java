/*
 * Holds one string of attachment ids and has no other fields.
 */
package com.galteria.education.parent.bean;

public class Obj {
    public String attachmentIds;
}
