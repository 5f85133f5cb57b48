/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

import static server.StandInServer.notLoggedIn;
import static server.StandInServer.ok;

/**
 * 早教资源：res/earlyeducation98（童书馆）、res/earlyeducation64（锦程乐园）、res/earlyeducation99（故事汇），
 * 都按 page/pageSize 分页，记录在 seed 的 "earlyEducation"（type 为栏目号）。
 */
public class EarlyEduApi {

    public static void register(StandInServer s) {
        for (String type : new String[]{"98", "64", "99"}) {
            s.register("res/earlyeducation" + type, call -> list(call, type));
        }
    }

    /**
     * 一个栏目的一页资源；相对地址（url、shortPic，即 files/…）补成本服务器的地址，并在那里放一个占位文件。
     */
    static JSONObject list(Call call, String type) throws IOException {
        if (call.user() == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = call.server().findAll("earlyEducation", "type", type);
        JSONArray page = StandInServer.page(rows, call.params());
        JSONArray out = new JSONArray();
        for (Object o : page) {
            JSONObject r = (JSONObject) ((JSONObject) o).clone();
            for (String key : new String[]{"url", "shortPic"}) {
                String v = r.getString(key);
                if (v != null && !v.isEmpty() && !v.contains("://")) {
                    call.server().placeFile(v.substring("files/".length()), SchoolApi.placeholder(v));
                    r.put(key, call.server().root() + "/" + v);
                }
            }
            out.add(r);
        }
        return ok(out);
    }
}
