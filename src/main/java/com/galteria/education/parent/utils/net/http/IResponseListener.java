/*
 * Receiver for a parsed response or an error message string.
 */
package com.galteria.education.parent.utils.net.http;

/**
 * 请求回调
 *
 */
public interface IResponseListener {

    void onResponse(ResponseProtocol response);

    void onErrorResponse(String message);
}
