/*
 * Request parameter base that leaves only api() to subclasses; NetTool appends it directly to this
 * base address.
 */
package com.galteria.education.parent.utils.net;

import com.galteria.education.parent.utils.net.http.IRequestParam;

public abstract class RequestParam implements IRequestParam {
    @Override
    public String serverUrl() {
        // 服务器地址可由系统属性server.url指定
        return System.getProperty("server.url", "http://203.0.113.10/emp/");
    }
}
