// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry), written from its callers.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 请求回调，全部在主线程调用。
 */
public abstract class RequestCallBack<T> {

    /** 进度：total 为总字节数（未知时为 -1），current 为已完成字节数 */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * xUtils also calls onStart and onCancelled; neither exists here.
     */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
