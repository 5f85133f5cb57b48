/*
 * Pairs a theme MasterEmail with its replies; fastjson binds the hyphenated key reply-list, which
 * is not a legal Java name, to reply.
 */
package com.galteria.education.parent.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DetailEmail implements Serializable {

    @JSONField(name = "theme")
    public MasterEmail theme;

    @JSONField(name = "reply-list")
    public List<MasterEmail> reply;
}
