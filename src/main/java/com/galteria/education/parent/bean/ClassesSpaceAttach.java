/*
 * One attachment of a class space item, with its ids, type, position index, time length and url.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class ClassesSpaceAttach implements Serializable {
    public int caId;
    public int csId;
    public String type;
    public int index;
    public String timeLength;
    public String url;
}
