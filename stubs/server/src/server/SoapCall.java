/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import java.util.List;

/**
 * 一次 SOAP 调用：服务名、方法名和按顺序的参数 in0, in1, …（都是文本；null 在 app 里发成 ""）。
 */
public class SoapCall {
    private final StandInServer server;
    private final String service;
    private final String method;
    private final List<String> args;

    SoapCall(StandInServer server, String service, String method, List<String> args) {
        this.server = server;
        this.service = service;
        this.method = method;
        this.args = args;
    }

    public StandInServer server() {
        return server;
    }

    public String service() {
        return service;
    }

    public String method() {
        return method;
    }

    /** All arguments, in0 first. */
    public List<String> args() {
        return args;
    }

    /** Argument i (in&lt;i&gt;), or null when fewer were sent. */
    public String arg(int i) {
        return i < args.size() ? args.get(i) : null;
    }

    /** Argument i as an int (0 when missing or empty). */
    public int argInt(int i) {
        String a = arg(i);
        return a == null || a.trim().isEmpty() ? 0 : Integer.parseInt(a.trim());
    }
}
