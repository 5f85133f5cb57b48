/*
 * Helpers that wrap parameters in a RequestProtocol, build the request URL and parse response JSON
 * into a ResponseProtocol subclass.
 */
package com.galteria.education.parent.utils.net.http;

import com.galteria.education.parent.utils.JsonUtil;
import com.galteria.education.parent.utils.Logger;

/**
 * 处理请求参数和回调
 *
 */
public class NetTool {

    /**
     * 将请求参数类转化为json请求
     *
     * @param param
     * @return
     */
    public static RequestProtocol buildRequestProtocol(IRequestParam param) {
        RequestProtocol protocol = new RequestProtocol();
        if (param != null) {
            protocol.initParams(param);
        }
        // Logs the target URL and full request JSON at error level on every request, after
        // wrapping.
        Logger.e(getRequestUrl(param));
        Logger.e(JsonUtil.toJson(protocol));
        return protocol;
    }

    /**
     * 获取请求的url
     *
     * @param param
     * @return
     */
    public static String getRequestUrl(IRequestParam param) {
        // Plain concatenation with no separator, so the base must end where api() begins, e.g. a
        // base ending in / plus api users/list.
        return param.serverUrl() + param.api();
    }

    /**
     * 把响应回来的json译为响应
     *
     * @param result
     * @param cls
     * @return
     */
    public static ResponseProtocol getResponseProtocol(String result, Class<? extends ResponseProtocol> cls) {
        return JsonUtil.parseObject(result, cls);
    }
}
