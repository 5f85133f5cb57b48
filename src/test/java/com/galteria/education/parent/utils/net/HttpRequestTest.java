/*
 * Posts a LoginParam for the seed account straight through HttpRequest.post, with no screen
 * involved, and awaits the ResponseProtocol handed to the anonymous listener, then checks that it
 * reports success.
 */
package com.galteria.education.parent.utils.net;

import com.galteria.education.parent.ServerTestBase;
import com.galteria.education.parent.utils.net.http.HttpRequest;
import com.galteria.education.parent.utils.net.http.ResponseProtocol;
import com.galteria.education.parent.utils.net.request.LoginParam;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HttpRequestTest extends ServerTestBase {

    /** The HTTP layer's own listener gets the server's answer, parsed. */
    @Test
    public void theHttpListenerGetsTheAnswer() {
        LoginParam login = new LoginParam();
        login.account = "13800000001";
        login.password = "123456";
        // A one-element array lets the inner listener write the answer into a final local; await
        // polls it until the slot is no longer null.
        ResponseProtocol[] got = new ResponseProtocol[1];
        HttpRequest.post(login, new com.galteria.education.parent.utils.net.http.ResponseListener() {
            @Override
            public void onResponse(ResponseProtocol protocol) {
                got[0] = protocol;
            }

            @Override
            public void onErrorResponse(String message) {
            }
        });
        await(() -> got[0] != null);
        assertTrue(got[0].isSuccess());
    }
}
