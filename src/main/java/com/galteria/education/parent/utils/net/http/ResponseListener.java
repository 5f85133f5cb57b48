/*
 * String callback that turns OkHttpUtils errors into onErrorResponse and parses bodies into the
 * concrete net ResponseProtocol, since this package's one is abstract.
 */
package com.galteria.education.parent.utils.net.http;

import com.galteria.education.parent.utils.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class ResponseListener extends StringCallback implements IResponseListener {
    @Override
    public void onError(Call call, Exception e) {
        onErrorResponse(e.getMessage());
    }

    @Override
    public void onResponse(String s) {
        ResponseProtocol protocol = JsonUtil.parseObject(s, com.galteria.education.parent.utils.net.ResponseProtocol.class);
        onResponse(protocol);
    }
}
