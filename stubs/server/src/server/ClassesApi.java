/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import static server.StandInServer.error;
import static server.StandInServer.notLoggedIn;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;

/**
 * 班级接口：classes/list，同步课程 course/{type}/{os}，班级相册 album/classes，班级通知 notice/classes，
 * 班级空间 res/space/list、res/space/release，
 * 每周课程 lesson/week，每日作业 news/dailywork、news/release/dailywork，
 * 学生 student/list、student/info/{id}、student/modify、student/delete/{id}。
 * Lists other than courses come newest first, paged by page/pageSize; an empty page is an empty list, which
 * the class screens take as the end. Albums and notices are the school's tables (see SchoolApi) with classesId /
 * receiveClasses set; seed file names are made into served files as there.
 */
public class ClassesApi {

    public static void register(StandInServer s) {
        s.register("classes/list", ClassesApi::list);
        s.register("course/{type}/{os}", loggedIn(ClassesApi::courses));
        s.register("album/classes", loggedIn(ClassesApi::albums));
        s.register("notice/classes", loggedIn(ClassesApi::notices));
        s.register("res/space/list", loggedIn(ClassesApi::spaces));
        s.register("res/space/release", loggedIn(ClassesApi::releaseSpace));
        s.register("lesson/week", loggedIn(ClassesApi::lessons));
        s.register("news/dailywork", loggedIn(ClassesApi::dailyworks));
        s.register("news/release/dailywork", loggedIn(ClassesApi::releaseDailywork));
        s.register("student/list", loggedIn(ClassesApi::students));
        s.register("student/info/{id}", loggedIn(ClassesApi::studentInfo));
        s.register("student/modify", loggedIn(ClassesApi::modifyStudent));
        s.register("student/delete/{id}", loggedIn(ClassesApi::deleteStudent));
    }

    /** The handler, for calls with the token of a logged-in user; others answer 403. */
    static StandInServer.Handler loggedIn(StandInServer.Handler h) {
        return call -> call.user() == null ? notLoggedIn() : h.handle(call);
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

    /** course/{type}/{os}, {page, pageSize} → the courses (ChildBook) of type 62 (主题) or 63 (特色), in order. */
    static JSONObject courses(Call call) throws IOException {
        JSONArray rows = page(call.server().findAll("courses", "type", call.pathVar("type")), call.params());
        for (Object o : rows) {
            SchoolApi.url(call, (JSONObject) o, "url");
            SchoolApi.url(call, (JSONObject) o, "shortPic");
        }
        return ok(rows);
    }

    /** {classesId, page, pageSize} → the class's albums (SchoolPhoto), latest first, as the school's albums. */
    static JSONObject albums(Call call) throws IOException {
        List<JSONObject> rows = call.server().findAll("albums", "classesId", call.params().get("classesId"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("creTime")).reversed());
        JSONArray out = new JSONArray();
        for (Object a : page(rows, call.params())) {
            out.add(SchoolApi.albumRow(call, (JSONObject) a));
        }
        return ok(out);
    }

    /** {classesId, page, pageSize} → the notices (SchoolNews) sent to the class, latest first. */
    static JSONObject notices(Call call) throws IOException {
        List<JSONObject> rows = call.server().findAll("notices", "receiveClasses", call.params().get("classesId"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("releaseTime")).reversed());
        JSONArray out = new JSONArray();
        for (Object n : page(rows, call.params())) {
            out.add(SchoolApi.noticeRow(call, (JSONObject) n));
        }
        return ok(out);
    }

    /** {classesId, page, pageSize} → the class's space posts (ClassesSpcItem) with their attachments. */
    static JSONObject spaces(Call call) throws IOException {
        JSONArray posts = page(newestFirst(call.server().findAll("spaces", "classesid",
                call.params().get("classesId")), "csId"), call.params());
        for (Object post : posts) {
            for (Object a : ((JSONObject) post).getJSONArray("attachList")) {
                SchoolApi.url(call, (JSONObject) a, "url");
            }
        }
        return ok(posts);
    }

    /**
     * {classesId, text, type, timeLength} + files → a new post; each file becomes an attachment of the type
     * ("0" image, "1" voice with timeLength, "2" video) at the URL that serves the upload.
     */
    static JSONObject releaseSpace(Call call) {
        JSONObject user = call.user();
        JSONObject p = call.params();
        if (call.server().find("classes", "classesId", p.get("classesId")) == null) {
            return error(4011, "查询信息失败");
        }
        int csId = call.server().nextId("spaces", "csId");
        JSONObject post = new JSONObject(true);
        post.put("csId", csId);
        post.put("classesid", p.getIntValue("classesId"));
        post.put("text", p.getString("text"));
        post.put("photo", user.getString("photo"));
        post.put("createBy", user.get("userId"));
        post.put("createName", user.getString("realname"));
        post.put("createTime", now());
        JSONArray attachList = new JSONArray();
        int caId = 0;
        for (Object o : call.server().table("spaces")) {
            for (Object a : ((JSONObject) o).getJSONArray("attachList")) {
                caId = Math.max(caId, ((JSONObject) a).getIntValue("caId"));
            }
        }
        for (Call.Upload f : call.files()) {
            JSONObject a = new JSONObject(true);
            a.put("caId", ++caId);
            a.put("csId", csId);
            a.put("type", p.getString("type") == null ? "0" : p.getString("type"));
            a.put("index", attachList.size());
            a.put("timeLength", p.getString("timeLength"));
            a.put("url", f.url);
            attachList.add(a);
        }
        post.put("attachList", attachList);
        call.server().table("spaces").add(post);
        return ok(null);
    }

    /**
     * {classesId} → ClassesWork {weekItem: {weeks: [{week, date, lessonList}]}}: the class's lessons by
     * weekday (1 = Monday), dated in the current week, paged by page/pageSize over the days.
     */
    static JSONObject lessons(Call call) {
        TreeMap<Integer, JSONArray> days = new TreeMap<>();
        List<JSONObject> lessons = call.server().findAll("lessons", "classesId", call.params().get("classesId"));
        lessons.sort(Comparator.comparingInt(l -> l.getIntValue("number")));
        for (JSONObject l : lessons) {
            days.computeIfAbsent(l.getIntValue("week"), k -> new JSONArray()).add(l);
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<JSONObject> weeks = new ArrayList<>();
        for (int day : days.keySet()) {
            JSONObject w = new JSONObject(true);
            w.put("week", day);
            w.put("date", monday.plusDays(day - 1).format(DateTimeFormatter.ofPattern("MM-dd")));
            w.put("lessonList", days.get(day));
            weeks.add(w);
        }
        JSONObject weekItem = new JSONObject(true);
        weekItem.put("weeks", page(weeks, call.params()));
        JSONObject work = new JSONObject(true);
        work.put("weekItem", weekItem);
        return ok(work);
    }

    /** {classesId, page, pageSize} → the class's homework (Homework), with its class name. */
    static JSONObject dailyworks(Call call) {
        JSONArray rows = page(newestFirst(call.server().findAll("dailyworks", "classesId",
                call.params().get("classesId")), "newsId"), call.params());
        for (Object o : rows) {
            JSONObject c = call.server().find("classes", "classesId", ((JSONObject) o).get("classesId"));
            ((JSONObject) o).put("classesName", c == null ? null : c.get("classesName"));
        }
        return ok(rows);
    }

    /** {classesId, title, content} → new homework of the class, sent by the logged-in user. */
    static JSONObject releaseDailywork(Call call) {
        JSONObject user = call.user();
        JSONObject p = call.params();
        if (call.server().find("classes", "classesId", p.get("classesId")) == null) {
            return error(4011, "查询信息失败");
        }
        JSONObject work = new JSONObject(true);
        work.put("newsId", call.server().nextId("dailyworks", "newsId"));
        work.put("classesId", p.getIntValue("classesId"));
        work.put("title", p.getString("title"));
        work.put("content", p.getString("content"));
        work.put("sender", user.getString("realname"));
        work.put("sendId", user.get("userId"));
        work.put("createTime", now());
        work.put("userPhoto", user.getString("photo"));
        call.server().table("dailyworks").add(work);
        return ok(null);
    }

    /** {classesId} → the students of the class (Student). */
    static JSONObject students(Call call) {
        return ok(call.server().findAll("students", "classesId", call.params().get("classesId")));
    }

    /** student/info/{id} → StudentInfoBean: the student with its class name and first parent's name and phone. */
    static JSONObject studentInfo(Call call) {
        JSONObject st = call.server().find("students", "studentId", call.pathVar("id"));
        if (st == null) {
            return error(4011, "查询信息失败");
        }
        JSONObject info = (JSONObject) st.clone();
        JSONObject c = call.server().find("classes", "classesId", st.get("classesId"));
        info.put("className", c == null ? null : c.get("classesName"));
        for (Object o : call.server().table("users")) {
            JSONObject u = (JSONObject) o;
            JSONArray children = u.getJSONArray("studentIds");
            if (children != null && children.contains(st.get("studentId"))) {
                info.put("parent", u.getString("realname"));
                info.put("phone", u.getString("mobile"));
                break;
            }
        }
        return ok(info);
    }

    /** {studentId, studentName, birthday, sex, address, studentNo, entryTime, leaveTime, classesid} → saved. */
    static JSONObject modifyStudent(Call call) {
        JSONObject p = call.params();
        JSONObject st = call.server().find("students", "studentId", p.get("studentId"));
        if (st == null) {
            return error(4011, "查询信息失败");
        }
        for (String key : new String[] {"studentName", "birthday", "sex", "address", "studentNo", "entryTime",
                "leaveTime"}) {
            if (p.get(key) != null) {
                st.put(key, p.get(key));
            }
        }
        if (call.server().find("classes", "classesId", p.get("classesid")) != null) {
            st.put("classesId", p.getIntValue("classesid"));
        }
        return ok(null);
    }

    /** student/delete/{id} → the student is removed. */
    static JSONObject deleteStudent(Call call) {
        JSONObject st = call.server().find("students", "studentId", call.pathVar("id"));
        if (st == null) {
            return error(4011, "查询信息失败");
        }
        call.server().table("students").remove(st);
        return ok(null);
    }

    /** The rows sorted by the id key, largest first. */
    static List<JSONObject> newestFirst(List<JSONObject> rows, String idKey) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue(idKey)).reversed());
        return rows;
    }
}
