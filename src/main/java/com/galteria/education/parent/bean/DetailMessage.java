/*
 * Pairs a theme MsgBorad with its replies; @JSONField maps the hyphenated keys theme-msg and
 * reply-msg onto the underscore field names.
 */
package com.galteria.education.parent.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailMessage implements Serializable {
    @JSONField(name = "theme-msg")
    public MsgBorad theme_msg;

    @JSONField(name = "reply-msg")
    public List<MsgBorad> reply_msg;
}
