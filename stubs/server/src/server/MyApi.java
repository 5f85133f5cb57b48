/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.error;
import static server.StandInServer.notLoggedIn;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;

/**
 * "我的"页面的接口：留言板 msgboard/…、教师列表 teacher/list、通讯录 contacts、健康记录 health/…、
 * 每周评价 news/weekevaluate、生活点滴 news/lifesketch、news/student{id}、news/upload/{type}、
 * news/release|edit|delete/lifesketch、news/update/timelength、妈妈帮 motherhelper，
 * 个人信息 user/pinfo、user/update，改密码 user/pass/update，退出 user/signout。
 * The message board's delete and detail paths end in the message id ("msgboard/delete/3",
 * "msgboard/delete/reply/3", "msgboard/detail/3"). Lists come newest first.
 */
public class MyApi {

    public static void register(StandInServer s) {
        s.register("msgboard/list", MyApi::messages);
        s.register("msgboard/detail/{id}", MyApi::messageDetail);
        s.register("msgboard/add", MyApi::addMessage);
        s.register("msgboard/delete/{id}", MyApi::deleteMessage);
        s.register("msgboard/delete/reply/{id}", MyApi::deleteMessage);
        s.register("teacher/list", MyApi::teachers);
        s.register("contacts", MyApi::contacts);
        s.register("health/record", MyApi::healthRecords);
        s.register("health/update", MyApi::updateHealth);
        s.register("health/delete/{hid}", MyApi::deleteHealth);
        s.register("news/weekevaluate", MyApi::weekEvaluations);
        s.register("news/lifesketch", call -> lifesketches(call, "classesId", call.params().get("classesId")));
        s.register("news/student{id}", call -> lifesketches(call, "studentId", call.pathVar("id")));
        s.register("news/upload/{type}", MyApi::uploadAttachments);
        s.register("news/release/lifesketch", MyApi::releaseLifesketch);
        s.register("news/edit/lifesketch", MyApi::editLifesketch);
        s.register("news/delete/lifesketch", MyApi::deleteLifesketch);
        s.register("news/update/timelength", MyApi::updateTimeLength);
        s.register("motherhelper", MyApi::motherHelpers);
        s.register("user/pinfo", MyApi::userInformation);
        s.register("user/update", MyApi::updateUser);
        s.register("user/pass/update", MyApi::updatePassword);
        s.register("user/signout", MyApi::signout);
    }

    // ---------------------------------------------------------------- message board

    /** {pageIndex, pageSize} → the logged-in user's threads (MsgBorad, parentId 0). */
    static JSONObject messages(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        List<JSONObject> themes = new ArrayList<>();
        for (JSONObject m : newestFirst(call.server().findAll("messages", "sendId", user.get("userId")), "messageId")) {
            if (m.getIntValue("parentId") == 0) {
                themes.add(message(call.server(), m));
            }
        }
        return ok(page(themes, call.params()));
    }

    /** msgboard/detail/{id} → DetailMessage {"theme-msg": thread, "reply-msg": its replies, oldest first}. */
    static JSONObject messageDetail(Call call) {
        JSONObject theme = call.server().find("messages", "messageId", call.pathVar("id"));
        if (theme == null) {
            return error(4011, "查询信息失败");
        }
        List<JSONObject> replies = call.server().findAll("messages", "parentId", theme.get("messageId"));
        replies.sort(Comparator.comparingInt(r -> r.getIntValue("messageId")));
        JSONArray replyMsg = new JSONArray();
        for (JSONObject r : replies) {
            replyMsg.add(message(call.server(), r));
        }
        JSONObject detail = new JSONObject(true);
        detail.put("theme-msg", message(call.server(), theme));
        detail.put("reply-msg", replyMsg);
        return ok(detail);
    }

    /** {title, content, receiveId, parentId (replies)} → a new message from the logged-in user. */
    static JSONObject addMessage(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject p = call.params();
        if (call.server().find("users", "userId", p.get("receiveId")) == null) {
            return error(4011, "查询信息失败");
        }
        JSONObject m = new JSONObject(true);
        m.put("messageId", call.server().nextId("messages", "messageId"));
        m.put("sendId", user.get("userId"));
        m.put("receiveId", p.getIntValue("receiveId"));
        m.put("parentId", p.getIntValue("parentId"));
        m.put("title", p.getString("title"));
        m.put("content", p.getString("content"));
        m.put("createTime", now());
        call.server().table("messages").add(m);
        return ok(null);
    }

    /** The user's own message (a thread with its replies, or one reply) is removed. */
    static JSONObject deleteMessage(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject m = call.server().find("messages", "messageId", call.pathVar("id"));
        if (m == null) {
            return error(4011, "查询信息失败");
        }
        if (m.getIntValue("sendId") != user.getIntValue("userId")) {
            return error(401, "未获得授权");
        }
        call.server().table("messages").removeAll(call.server().findAll("messages", "parentId", m.get("messageId")));
        call.server().table("messages").remove(m);
        return ok(null);
    }

    /** MsgBorad of a stored message: names and the sender's photo from "users", isReply from its replies. */
    static JSONObject message(StandInServer s, JSONObject m) {
        JSONObject sender = s.find("users", "userId", m.get("sendId"));
        JSONObject receiver = s.find("users", "userId", m.get("receiveId"));
        JSONObject out = (JSONObject) m.clone();
        out.put("sender", sender == null ? null : sender.get("realname"));
        out.put("receiver", receiver == null ? null : receiver.get("realname"));
        out.put("photo", sender == null ? null : sender.get("photo"));
        out.put("isReply", s.findAll("messages", "parentId", m.get("messageId")).isEmpty() ? 0 : 1);
        return out;
    }

    /** → the teachers (Teacher) of the logged-in parent's children's classes. */
    static JSONObject teachers(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        List<Object> classes = classesOf(call.server(), user);
        JSONArray list = new JSONArray();
        for (Object o : call.server().findAll("users", "userTypeId", 3)) {
            JSONObject t = (JSONObject) o;
            for (Object c : t.getJSONArray("classesIds")) {
                if (classes.contains(c)) {
                    JSONObject teacher = new JSONObject(true);
                    teacher.put("teacherId", t.get("userId"));
                    teacher.put("cellphone", t.get("mobile"));
                    teacher.put("userName", t.get("userName"));
                    teacher.put("realName", t.get("realname"));
                    list.add(teacher);
                    break;
                }
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- contacts

    /**
     * {classesId, search, page, pageSize} → the class's teachers and parents (ContactInformation); search
     * matches the name, user name or phone.
     */
    static JSONObject contacts(Call call) {
        Object classesId = call.params().get("classesId");
        String search = call.params().getString("search");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : call.server().table("users")) {
            JSONObject u = (JSONObject) o;
            if (!classesOf(call.server(), u).contains(classesId)) {
                continue;
            }
            if (search != null && !(contains(u, "realname", search) || contains(u, "userName", search)
                    || contains(u, "mobile", search))) {
                continue;
            }
            JSONObject c = new JSONObject(true);
            c.put("userId", u.get("userId"));
            c.put("userName", u.get("userName"));
            c.put("realName", u.get("realname"));
            c.put("mobile", u.get("mobile"));
            c.put("email", u.get("email"));
            c.put("userPhoto", u.get("photo"));
            rows.add(c);
        }
        return ok(page(rows, call.params()));
    }

    // ---------------------------------------------------------------- health records

    /** {studentId, beginTime, endTime, page, pageSize} → the child's records (HealthRecord) in the dates. */
    static JSONObject healthRecords(Call call) {
        JSONObject p = call.params();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newestFirst(call.server().findAll("healthRecords", "studentId", p.get("studentId")), "time")) {
            if (inDates(r.getString("time"), p)) {
                JSONObject h = (JSONObject) r.clone();
                JSONObject st = call.server().find("students", "studentId", r.get("studentId"));
                h.put("studentName", st == null ? null : st.get("studentName"));
                rows.add(h);
            }
        }
        return ok(page(rows, p));
    }

    /** {hid, temperature, foodRice, excrete, drink, emotion, description} → the record changed. */
    static JSONObject updateHealth(Call call) {
        JSONObject p = call.params();
        JSONObject r = call.server().find("healthRecords", "id", p.get("hid"));
        if (r == null) {
            return error(4011, "查询信息失败");
        }
        for (String key : new String[] {"temperature", "foodRice", "excrete", "drink", "emotion", "description"}) {
            r.put(key, p.getString(key));
        }
        return ok(null);
    }

    /** health/delete/{hid} → the record removed. */
    static JSONObject deleteHealth(Call call) {
        JSONObject r = call.server().find("healthRecords", "id", call.pathVar("hid"));
        if (r == null) {
            return error(4011, "查询信息失败");
        }
        call.server().table("healthRecords").remove(r);
        return ok(null);
    }

    // ---------------------------------------------------------------- weekly evaluations

    /** {studentId, beginTime, endTime, page, pageSize} → the child's evaluations (WeeklyEva) in the dates. */
    static JSONObject weekEvaluations(Call call) {
        JSONObject p = call.params();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newestFirst(call.server().findAll("weekEvaluations", "studentId", p.get("studentId")),
                "createTime")) {
            if (inDates(r.getString("createTime"), p)) {
                JSONObject w = (JSONObject) r.clone();
                JSONObject teacher = call.server().find("users", "userId", r.get("sendId"));
                JSONObject st = call.server().find("students", "studentId", r.get("studentId"));
                w.put("sendName", teacher == null ? null : teacher.get("realname"));
                w.put("sendPhoto", teacher == null ? null : teacher.get("photo"));
                w.put("studentName", st == null ? null : st.get("studentName"));
                w.put("classesId", st == null ? null : st.get("classesId"));
                rows.add(w);
            }
        }
        return ok(page(rows, p));
    }

    // ---------------------------------------------------------------- life sketches

    /** {page, pageSize} → the life sketches (Lifesketch, with attachList) whose key equals the value. */
    static JSONObject lifesketches(Call call, String key, Object value) throws IOException {
        JSONArray rows = page(newestFirst(call.server().findAll("lifesketches", key, value), "newId"), call.params());
        JSONArray out = new JSONArray();
        for (Object o : rows) {
            JSONObject l = (JSONObject) ((JSONObject) o).clone();
            JSONObject st = call.server().find("students", "studentId", l.get("studentId"));
            JSONObject c = call.server().find("classes", "classesId", l.get("classesId"));
            l.put("studentName", st == null ? null : st.get("studentName"));
            l.put("photo", st == null ? null : st.get("photo"));
            l.put("classesName", c == null ? null : c.get("classesName"));
            List<JSONObject> attach = call.server().findAll("lifesketchAttachments", "lifeSketchId", l.get("newId"));
            attach.sort(Comparator.comparingInt(a -> a.getIntValue("attachmentId")));
            for (JSONObject a : attach) {
                SchoolApi.url(call.server(), a, "attachmentUrl");
            }
            l.put("attachList", attach);
            out.add(l);
        }
        return ok(out);
    }

    /**
     * news/upload/{type} + files → one attachment a file, not yet on a life sketch; data {attachmentIds: "5,6"}.
     * The type arrives as the app sends it ("image ", "audio ", "video").
     */
    static JSONObject uploadAttachments(Call call) {
        if (call.files().isEmpty()) {
            return error(2005, "上传失败");
        }
        List<String> ids = new ArrayList<>();
        for (Call.Upload f : call.files()) {
            JSONObject a = new JSONObject(true);
            int id = call.server().nextId("lifesketchAttachments", "attachmentId");
            a.put("attachmentId", id);
            a.put("attachmentType", call.pathVar("type").trim().toUpperCase());
            a.put("attachmentUrl", f.url);
            a.put("timeLength", "0");
            a.put("lifeSketchId", 0);
            call.server().table("lifesketchAttachments").add(a);
            ids.add(String.valueOf(id));
        }
        JSONObject data = new JSONObject(true);
        data.put("attachmentIds", String.join(",", ids));
        return ok(data);
    }

    /** {classesId, studentId, content, attachmentIds} → a new life sketch of the child. */
    static JSONObject releaseLifesketch(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject p = call.params();
        if (call.server().find("students", "studentId", p.get("studentId")) == null) {
            return error(4012, "未选择小孩");
        }
        JSONObject l = new JSONObject(true);
        int newId = call.server().nextId("lifesketches", "newId");
        l.put("newId", newId);
        l.put("studentId", p.getIntValue("studentId"));
        l.put("classesId", p.getIntValue("classesId"));
        l.put("sendId", user.get("userId"));
        l.put("content", p.getString("content"));
        l.put("createTime", now());
        call.server().table("lifesketches").add(l);
        attach(call.server(), p.getString("attachmentIds"), newId);
        return ok(null);
    }

    /** {newId, content, AddAttachIds, deleteAttachIds} → the text and attachments changed. */
    static JSONObject editLifesketch(Call call) {
        JSONObject p = call.params();
        JSONObject l = call.server().find("lifesketches", "newId", p.get("newId"));
        if (l == null) {
            return error(4011, "查询信息失败");
        }
        l.put("content", p.getString("content"));
        for (String id : ids(p.getString("deleteAttachIds"))) {
            call.server().table("lifesketchAttachments").remove(call.server().find("lifesketchAttachments", "attachmentId", id));
        }
        attach(call.server(), p.getString("AddAttachIds"), l.getIntValue("newId"));
        return ok(null);
    }

    /** {newId} → the life sketch and its attachments removed; only a parent of the child may. */
    static JSONObject deleteLifesketch(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject l = call.server().find("lifesketches", "newId", call.params().get("newId"));
        if (l == null) {
            return error(4011, "查询信息失败");
        }
        JSONArray children = user.getJSONArray("studentIds");
        if (children == null || !children.contains(l.get("studentId"))) {
            return error(401, "未获得授权");
        }
        call.server().table("lifesketchAttachments").removeAll(
                call.server().findAll("lifesketchAttachments", "lifeSketchId", l.get("newId")));
        call.server().table("lifesketches").remove(l);
        return ok(null);
    }

    /** {attachmentId, timeLength} → the voice attachment's length in seconds. */
    static JSONObject updateTimeLength(Call call) {
        JSONObject a = call.server().find("lifesketchAttachments", "attachmentId", call.params().get("attachmentId"));
        if (a == null) {
            return error(4011, "查询信息失败");
        }
        a.put("timeLength", call.params().getString("timeLength"));
        return ok(null);
    }

    /** Puts the uploaded attachments of the comma-separated ids on the life sketch. */
    private static void attach(StandInServer s, String attachmentIds, int newId) {
        for (String id : ids(attachmentIds)) {
            JSONObject a = s.find("lifesketchAttachments", "attachmentId", id);
            if (a != null) {
                a.put("lifeSketchId", newId);
            }
        }
    }

    private static List<String> ids(String commaSeparated) {
        List<String> ids = new ArrayList<>();
        if (commaSeparated != null) {
            for (String id : commaSeparated.split(",")) {
                if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- mother helper

    /** {page, pageSize, search} → posts (MotherHelper) whose title or text holds the search word. */
    static JSONObject motherHelpers(Call call) {
        String search = call.params().getString("search");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : call.server().table("motherHelpers")) {
            all.add((JSONObject) o);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : newestFirst(all, "mhid")) {
            if (search == null || contains(m, "title", search) || contains(m, "desciption", search)) {
                rows.add(m);
            }
        }
        return ok(page(rows, call.params()));
    }

    // ---------------------------------------------------------------- user

    /** → UserInformation of the logged-in user (sex "1" 男 / "0" 女; the mail field is spelled "eamil"). */
    static JSONObject userInformation(Call call) throws IOException {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject info = new JSONObject(true);
        info.put("uid", user.get("userId"));
        info.put("username", user.get("userName"));
        info.put("realname", user.get("realname"));
        info.put("phoneNum", user.get("mobile"));
        info.put("sex", "男".equals(user.getString("sex")) ? "1" : "女".equals(user.getString("sex")) ? "0" : null);
        info.put("eamil", user.get("email"));
        info.put("photo", SchoolApi.url(call.server(), user, "photo"));
        info.put("signature", user.get("signature"));
        info.put("birthday", user.get("birthday"));
        info.put("signCode", user.getString("signCode"));
        return ok(info);
    }

    /**
     * {username, realName, phoneNum, birthday, sex "1"/"0", email, signature} + optional avatar in "files" →
     * saved; data is the user (UpdataUser).
     */
    static JSONObject updateUser(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject p = call.params();
        String[][] keys = {{"username", "userName"}, {"realName", "realname"}, {"phoneNum", "mobile"},
                {"birthday", "birthday"}, {"email", "email"}, {"signature", "signature"}};
        for (String[] k : keys) {
            if (p.get(k[0]) != null) {
                user.put(k[1], p.getString(k[0]));
            }
        }
        if (p.get("sex") != null) {
            user.put("sex", "1".equals(p.getString("sex")) ? "男" : "女");
        }
        if (!call.files().isEmpty()) {
            user.put("photo", call.files().get(0).url);
        }
        JSONObject u = new JSONObject(true);
        for (String key : new String[] {"userId", "schoolId", "userName", "sex", "email", "birthday", "mobile",
                "realname", "signature", "state", "signCode", "userTypeName"}) {
            u.put(key, user.get(key));
        }
        u.put("userPhoto", user.get("photo"));
        return ok(u);
    }

    /** {password, newpassword} (both md5) → the new password, when the old one is right. */
    static JSONObject updatePassword(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String password = call.params().getString("password");
        String newpassword = call.params().getString("newpassword");
        if (password == null || !password.equalsIgnoreCase(user.getString("password"))) {
            return error(4007, "原始密码错误");
        }
        if (newpassword == null || newpassword.equalsIgnoreCase(password)) {
            return error(4008, "新密码和旧密码不能相同");
        }
        user.put("password", newpassword.toLowerCase());
        return ok(null);
    }

    /** → the token is no longer valid. */
    static JSONObject signout(Call call) {
        if (call.user() == null) {
            return notLoggedIn();
        }
        call.server().dropToken(call.token());
        return ok(null);
    }

    // ---------------------------------------------------------------- helpers

    /** Classes of a user: a teacher's classesIds, or the classes of a parent's children. */
    static List<Object> classesOf(StandInServer s, JSONObject user) {
        List<Object> ids = new ArrayList<>();
        if (user.containsKey("classesIds")) {
            ids.addAll(user.getJSONArray("classesIds"));
        } else if (user.containsKey("studentIds")) {
            for (Object id : user.getJSONArray("studentIds")) {
                JSONObject st = s.find("students", "studentId", id);
                if (st != null && !ids.contains(st.get("classesId"))) {
                    ids.add(st.get("classesId"));
                }
            }
        }
        return ids;
    }

    /** True when the date part (yyyy-MM-dd) of the time lies in the params' beginTime..endTime (each optional). */
    private static boolean inDates(String time, JSONObject params) {
        String day = time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
        String begin = params.getString("beginTime");
        String end = params.getString("endTime");
        return (begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) <= 0);
    }

    private static boolean contains(JSONObject r, String key, String word) {
        return r.getString(key) != null && r.getString(key).contains(word);
    }

    /** The rows sorted by the key (numbers or text), largest first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.get(key)),
                Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder())).reversed());
        return rows;
    }
}
