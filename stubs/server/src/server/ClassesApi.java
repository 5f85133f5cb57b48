/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static server.StandInServer.error;
import static server.StandInServer.ok;

/**
 * 班级接口：classes/list …
 */
public class ClassesApi {

    public static void register(StandInServer s) {
        s.register("classes/list", ClassesApi::list);
    }

    /**
     * {teacherId} → the classes a teacher teaches; for a parent's id (the app sends the parent's userId), the
     * classes of the parent's children.
     */
    static JSONObject list(Call call) {
        JSONObject user = call.server().find("users", "userId", call.params().getString("teacherId"));
        if (user == null) {
            return error(4011, "查询信息失败");
        }
        JSONArray ids = new JSONArray();
        if (user.containsKey("classesIds")) {
            ids.addAll(user.getJSONArray("classesIds"));
        } else {
            for (Object studentId : user.getJSONArray("studentIds")) {
                ids.add(call.server().find("students", "studentId", studentId).get("classesId"));
            }
        }
        JSONArray classes = new JSONArray();
        for (Object id : ids) {
            JSONObject c = call.server().find("classes", "classesId", id);
            if (c != null && !classes.contains(c)) {
                classes.add(c);
            }
        }
        return ok(classes);
    }
}
