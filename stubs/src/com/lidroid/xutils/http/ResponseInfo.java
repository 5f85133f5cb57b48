// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry), written from its callers.
package com.lidroid.xutils.http;

/**
 * 请求结果；下载时 result 为写好的文件。
 */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
