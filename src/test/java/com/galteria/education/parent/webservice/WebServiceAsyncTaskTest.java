package com.galteria.education.parent.webservice;

import com.galteria.education.parent.ServerTestBase;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

public class WebServiceAsyncTaskTest extends ServerTestBase {
    private final Object[] answer = new Object[2];

    private void call(String service, String method, Object[] args) {
        new WebServiceAsyncTask(service, method, args, (result, state) -> {
            answer[0] = result;
            answer[1] = state;
        }).execute();
        await(() -> answer[1] != null);
    }

    @Test
    public void soapRoundTripReachesTheListener() {
        server.registerSoap("EchoService", "echo", c -> "{\"isSuccess\":true,\"message\":\"" + c.arg(0) + "|" + c.arg(1) + "|" + c.arg(2) + "\"}");
        call("EchoService", "echo", new Object[]{"<a&b>", 7, null});
        assertEquals(1, answer[1]);
        assertEquals("{\"isSuccess\":true,\"message\":\"<a&b>|7|\"}", answer[0]);
    }

    @Test
    public void refusedConnectionIsStateMinusOne() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("server.url", "http://127.0.0.1:" + port + "/emp/");
        call("EchoService", "echo", new Object[0]);
        assertEquals(-1, answer[1]);
    }

    @Test
    public void unknownMethodIsStateZero() {
        call("EchoService", "nothing", new Object[0]);
        assertEquals(0, answer[1]);
    }
}
