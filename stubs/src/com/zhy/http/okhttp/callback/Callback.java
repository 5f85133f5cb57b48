// Stand-in for okhttputils (com.zhy:okhttputils, not served by any registry), written from its callers.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调（旧版形式，无 id 参数）；onError/onResponse/inProgress 在主线程调用。
 */
public abstract class Callback<T> {

    /** 在后台线程把 2xx 响应转成结果 */
    public abstract T parseNetworkResponse(Response response) throws IOException;

    /**
     * okhttputils also calls onBefore and onAfter; this stub has neither.
     */
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** 上传进度，0..1 */
    public void inProgress(float progress) {
    }
}
