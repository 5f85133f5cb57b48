/*
 * One attachment of a life sketch post: its id, type, url, a time length and a lifeSketchId.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class LifesketchAttach implements Serializable{
    public int attachmentId;
    public String attachmentType;
    public String attachmentUrl;
    public String timeLength;
    public int lifeSketchId;
}
