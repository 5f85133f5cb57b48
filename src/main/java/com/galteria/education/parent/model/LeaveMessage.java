/*
 * Adds read-only getters over the inherited message fields. It holds no state of its own and is
 * the parent of Reply, which adds setters.
 */
package com.galteria.education.parent.model;

import com.galteria.education.parent.bean.MsgBorad;

/**
 * 班级留言，与留言板的 bean.MsgBorad 是同一个东西，这里只补上getter
 */
public class LeaveMessage extends MsgBorad {

    public int getMessageId() {
        return messageId;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
