/*
 * Request parameters naming the server base and endpoint path joined into the URL.
 */
package com.galteria.education.parent.utils.net.http;

/**
 * 各http请求发送的参数类实现的接口
 *
 */
public interface IRequestParam {
    public String api();

    public String serverUrl();
}
