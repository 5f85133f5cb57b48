/*
 * Listener that logs each raw response body, parses it into this package's ResponseProtocol and
 * hands it to onResponse; transport errors arrive as their message.
 */
package com.galteria.education.parent.utils.net;

import android.util.Log;

import com.galteria.education.parent.utils.JsonUtil;

import okhttp3.Call;

public abstract class ResponseListener extends com.galteria.education.parent.utils.net.http.ResponseListener {
    @Override
    public void onError(Call call, Exception e) {
        onErrorResponse(e.getMessage());
    }

    @Override
    public void onResponse(String s) {
        Log.e( "onResponse: ",s );
        ResponseProtocol protocol = JsonUtil.parseObject(s, ResponseProtocol.class);
        onResponse(protocol);
    }
}
