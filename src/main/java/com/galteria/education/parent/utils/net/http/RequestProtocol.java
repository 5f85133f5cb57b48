/*
 * Request envelope whose single data field holds the parameter object, serialized under the name
 * data.
 */
package com.galteria.education.parent.utils.net.http;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * HTTP请求参数类
 */
public class RequestProtocol implements Serializable {
    @JSONField(name = "data")//表示参数名称
    public IRequestParam data;

    public void initParams(IRequestParam param) {
        this.data = param;
    }
}
