package com.galteria.education.parent.utils.net;

import com.galteria.education.parent.utils.net.http.IRequestParam;

public abstract class RequestParam implements IRequestParam {
    @Override
    public String serverUrl() {
        return "http://203.0.113.10/emp/";
    }
}
