// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry), written from its callers.
package com.lidroid.xutils.exception;

/**
 * 下载失败（网络错误或非 2xx 应答）。
 */
public class HttpException extends Exception {
    /**
     * The xUtils HttpException also carries the HTTP status as an exception code; this one keeps
     * only the message, such as "HTTP 404" from HttpUtils.
     */
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
