/*
 * Concrete response whose success means code 200; getMsg maps the given response's code, not this
 * one's, to display text.
 */
package com.galteria.education.parent.utils.net;

import com.galteria.education.parent.utils.net.http.CallbackMessage;

import java.io.Serializable;

public class ResponseProtocol extends com.galteria.education.parent.utils.net.http.ResponseProtocol implements Serializable {

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg(ResponseProtocol response) {
        return CallbackMessage.getMessage(response.code);
    }
}
