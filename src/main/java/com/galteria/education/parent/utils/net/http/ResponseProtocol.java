/*
 * Response envelope of code, message and raw data JSON; the payload stays a string until getObject
 * or getArray parses it into the requested type.
 */
package com.galteria.education.parent.utils.net.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.galteria.education.parent.utils.JsonUtil;
import com.galteria.education.parent.utils.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP请求返回的回调参数类
 */
public abstract class ResponseProtocol<P> implements Serializable {
    @JSONField(name = "code")
    public int code;

    @JSONField(name = "message")
    public String msg;

    @JSONField(name = "data")
    public String data;

    public abstract boolean isSuccess();


    public <T> T getObject(Class<T> type) {
        return JsonUtil.parseObject(data, type);
    }

    public <T> List<T> getArray(Class<T> type) {
        // When StrUtil.isEmpty reports data empty, a new empty list is returned instead of
        // parsing.
        return StrUtil.isEmpty(data)?new ArrayList<T>():JsonUtil.parseArray(data, type);
    }

    /**
     * Ignores this instance and looks up the argument's code in CallbackMessage.
     */
    public String getMsg(ResponseProtocol response) {
        return CallbackMessage.getMessage(response.code);
    }

}
