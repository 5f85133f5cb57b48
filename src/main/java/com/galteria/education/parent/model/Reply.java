/*
 * Adds setters for sender, time and content on top of LeaveMessage's getters, so a reply can be
 * filled in and shown like any other message.
 */
package com.galteria.education.parent.model;

/**
 * 留言/信箱/健康提醒的一条回复：发送人、时间、内容。回复本身也是一条留言（bean.MsgBorad）
 */
public class Reply extends LeaveMessage {

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
