/*
 * One message board post between a sender and a receiver, with title, content, time, photo, and
 * read and reply flags; DetailMessage holds one as its theme and others as replies.
 */
package com.galteria.education.parent.bean;

import java.io.Serializable;

public class MsgBorad implements Serializable {
    public int messageId;
    public String title;
    public String content;
    public String sender;
    public int sendId;
    public String receiver;
    public int receiveId;
    public String createTime;
    public int parentId;
    public String photo;
    public int isReaded;
    public int isReply;
}
