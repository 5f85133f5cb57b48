/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static server.StandInServer.error;
import static server.StandInServer.ok;

/**
 * 系统接口：system/version（最新版本及其安装包地址）。
 */
public class SystemApi {

    public static void register(StandInServer s) {
        s.register("system/version", SystemApi::version);
    }

    /** {clientType, version} → the newest version of that client, with the URL of its package. */
    static JSONObject version(Call call) throws IOException {
        JSONObject latest = call.server().find("versions", "clientType", call.params().getString("clientType"));
        if (latest == null) {
            return error(4011, "查询信息失败");
        }
        JSONObject info = (JSONObject) latest.clone();
        if (!info.containsKey("url")) {
            // the package is made once, then served from the stand-in's files
            File apk = call.server().saveFile("parent-" + info.getString("version") + ".apk",
                    ("stand-in package " + info.getString("version")).getBytes(StandardCharsets.UTF_8));
            latest.put("url", call.server().fileUrl(apk));
            info = (JSONObject) latest.clone();
        }
        return ok(info);
    }
}
