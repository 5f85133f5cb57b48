/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次 HTTP 接口调用：api 路径、"params" 表单字段（JSON）、上传的文件、token / signCode 请求头。
 * The app sends x-www-form-urlencoded {@code params=<json>}, or multipart/form-data with a "params" part
 * and "files" file parts when it uploads.
 */
public class Call {

    /** One uploaded file part: its original name, the stored copy and the URL that serves it. */
    public static class Upload {
        public final String fileName;
        public final File file;
        public final String url;

        Upload(String fileName, File file, String url) {
            this.fileName = fileName;
            this.file = file;
            this.url = url;
        }
    }

    private final StandInServer server;
    private final HttpExchange exchange;
    private final String path;
    final Map<String, String> pathVars = new HashMap<>();
    private final Map<String, String> fields = new HashMap<>();
    private final List<Upload> files = new ArrayList<>();
    private JSONObject params;

    Call(StandInServer server, HttpExchange exchange, String path, byte[] body) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.path = path;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            readMultipart(body, boundary.group(1));
        } else {
            for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String p = fields.get("params");
        params = p == null || p.trim().isEmpty() ? new JSONObject() : JSON.parseObject(p);
    }

    public StandInServer server() {
        return server;
    }

    public HttpExchange exchange() {
        return exchange;
    }

    /** The api path without "emp/", e.g. "user/sign". */
    public String path() {
        return path;
    }

    /** The text that stood for {name} in the registered path. */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /** The "params" form field as JSON (empty object when absent). */
    public JSONObject params() {
        return params;
    }

    /** The "files" parts, in the order sent. */
    public List<Upload> files() {
        return files;
    }

    public String token() {
        return exchange.getRequestHeaders().getFirst("token");
    }

    public String signCode() {
        return exchange.getRequestHeaders().getFirst("signCode");
    }

    /** The logged-in user (record of "users") found by the token header, or null. */
    public JSONObject user() {
        return server.userByToken(token());
    }

    private void readMultipart(byte[] body, String boundary) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                File f = server.saveFile(fileName, content);
                files.add(new Upload(fileName, f, server.fileUrl(f)));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
