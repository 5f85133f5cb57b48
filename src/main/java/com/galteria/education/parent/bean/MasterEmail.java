package com.galteria.education.parent.bean;

import java.io.Serializable;

/**
 * One mail item with title, content, sender, receiver, times, parentId, and read and reply flags;
 * Flag is public and is also exposed through isFlag and setFlag, which both read and write that
 * same field.
 */
public class MasterEmail implements Serializable {
    public int emailId;
    public String title;
    public String content;
    public String sender;
    public int sendId;
    public String receiver;
    public String creTime;
    public int parentId;
    public String senderphoto;
    public int isReaded;
    public int isReply;
    public String endTime;
    public int presidentId;
    public boolean Flag;

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }
}
