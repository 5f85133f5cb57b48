/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.StandInServer.isEmpty;
import static server.StandInServer.now;

/**
 * 旧的 SOAP 成长页面：足迹 FootprintServiceImpl、生活记录 LifeSketchServiceImpl、晨检 IHealthCareService、
 * 每周评 WeekEvaluateServiceImpl、班级老师 UserServiceImpl、健康提醒 IHealthRemindService、意见反馈 SuggestionServiceImpl。
 * Answers are the JSON text the screens parse: {"isSuccess":…,"message":…,"data":[…]}, lists newest first and paged
 * by the page and page size the screens send. Records: lifesketches (footprints are a student's life records, with
 * "time" = the day), healthRecords, weekEvaluations, healthReminds (replies carry the reminder's hrId as
 * parentId), suggestions.
 */
public class GrowSoapApi {

    public static void register(StandInServer s) {
        s.registerSoap("FootprintServiceImpl", "findFootprintByStudentIdAndTime", GrowSoapApi::footprints);
        s.registerSoap("LifeSketchServiceImpl", "findLifeSketchListByClassesId", GrowSoapApi::lifeByClass);
        s.registerSoap("LifeSketchServiceImpl", "findLifeSketchListByStudentId", GrowSoapApi::lifeByStudent);
        s.registerSoap("LifeSketchServiceImpl", "modifyLifeSketchByNewIdAndUserIdLog", GrowSoapApi::modifyLife);
        s.registerSoap("IHealthCareService", "findHealMedical", GrowSoapApi::medical);
        s.registerSoap("WeekEvaluateServiceImpl", "findStudentListByClassesId", GrowSoapApi::classStudents);
        s.registerSoap("WeekEvaluateServiceImpl", "sendEvaluateToStudentLog", GrowSoapApi::sendEvaluate);
        s.registerSoap("WeekEvaluateServiceImpl", "modifyEvaluateByNewIdAndUserIdLog", GrowSoapApi::modifyEvaluate);
        s.registerSoap("UserServiceImpl", "findTeacherByClassesId", GrowSoapApi::classTeachers);
        s.registerSoap("IHealthRemindService", "addHealthRemindLog", GrowSoapApi::addRemind);
        s.registerSoap("IHealthRemindService", "findReplyRemind", GrowSoapApi::remindReplies);
        s.registerSoap("SuggestionServiceImpl", "addSuggestionLog", GrowSoapApi::addSuggestion);
    }

    /** (studentId, time "" or a day, page, size): the student's life records ("" = everybody's), of that day. */
    static String footprints(SoapCall c) {
        StandInServer s = c.server();
        String studentId = c.arg(0);
        String time = c.arg(1);
        if (!isEmpty(studentId) && s.find("students", "studentId", studentId) == null) {
            return fail("学生不存在");
        }
        List<JSONObject> rows = lifeRows(s, r -> (isEmpty(studentId) || studentId.equals(r.getString("studentId")))
                && (isEmpty(time) || r.getString("createTime").startsWith(time)));
        for (JSONObject r : rows) {
            r.put("time", r.getString("createTime").substring(0, 10));
        }
        return list(rows, c.argInt(2), c.argInt(3));
    }

    /** (classId, page, size): the class's life records. */
    static String lifeByClass(SoapCall c) {
        String classId = c.arg(0);
        if (c.server().find("classes", "classesId", classId) == null) {
            return fail("班级不存在");
        }
        return list(lifeRows(c.server(), r -> classId.equals(r.getString("classesId"))), c.argInt(1), c.argInt(2));
    }

    /** (studentId, page, size): the student's life records. */
    static String lifeByStudent(SoapCall c) {
        String studentId = c.arg(0);
        if (c.server().find("students", "studentId", studentId) == null) {
            return fail("学生不存在");
        }
        return list(lifeRows(c.server(), r -> studentId.equals(r.getString("studentId"))), c.argInt(1), c.argInt(2));
    }

    /** (userName, newId, userId, content): the sender changes the content of a life record. */
    static String modifyLife(SoapCall c) {
        return modify(c, "lifesketches", "newId", "该记录不存在");
    }

    /**
     * (schoolId, classId, "", studentNo, "", begin, end, page, size): morning checks of the school, of the class
     * and of the student when given, on days from begin to end (either may be "").
     */
    static String medical(SoapCall c) {
        StandInServer s = c.server();
        String schoolId = c.arg(0);
        String classId = c.arg(1);
        String studentNo = c.arg(3);
        String begin = c.arg(5);
        String end = c.arg(6);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newestFirst(s, "healthRecords", "time",
                r -> schoolId.equals(r.getString("schoolId"))
                        && (isEmpty(classId) || classId.equals(r.getString("classesId")))
                        && (isEmpty(begin) || r.getString("time").substring(0, 10).compareTo(begin) >= 0)
                        && (isEmpty(end) || r.getString("time").substring(0, 10).compareTo(end) <= 0))) {
            JSONObject st = s.find("students", "studentId", r.get("studentId"));
            if (st != null && (isEmpty(studentNo) || studentNo.equals(st.getString("studentNo")))) {
                JSONObject m = (JSONObject) r.clone();
                m.put("studentNo", st.get("studentNo"));
                m.put("studentName", st.get("studentName"));
                rows.add(m);
            }
        }
        return list(rows, c.argInt(7), c.argInt(8));
    }

    /** (classId): the class's students. */
    static String classStudents(SoapCall c) {
        return list(c.server().findAll("students", "classesId", c.arg(0)), 0, 0);
    }

    /** (userName, newsTypeId, userId, classId, studentId, content): a new evaluation of the student. */
    static String sendEvaluate(SoapCall c) {
        StandInServer s = c.server();
        JSONObject user = user(s, c.arg(0), c.arg(2));
        JSONObject student = s.find("students", "studentId", c.arg(4));
        if (user == null) {
            return fail("用户不存在");
        }
        if (student == null || !student.getString("classesId").equals(c.arg(3))) {
            return fail("该班级没有这个学生");
        }
        if (isEmpty(c.arg(5))) {
            return fail("评价内容不能为空");
        }
        JSONObject classes = s.find("classes", "classesId", c.arg(3));
        JSONObject e = new JSONObject(true);
        e.put("newsId", s.nextId("weekEvaluations", "newsId"));
        e.put("newsTypeId", c.argInt(1));
        e.put("newsTypeName", "每周评");
        e.put("title", "每周评价");
        e.put("content", c.arg(5));
        e.put("sendId", user.get("userId"));
        e.put("sendName", user.get("realname"));
        e.put("sendPhoto", user.get("photo"));
        e.put("schoolId", student.get("schoolId"));
        e.put("classesId", student.get("classesId"));
        e.put("classesName", classes == null ? null : classes.get("classesName"));
        e.put("studentId", student.get("studentId"));
        e.put("studentName", student.get("studentName"));
        e.put("createTime", now());
        s.table("weekEvaluations").add(e);
        return done();
    }

    /** (userName, newsId, userId, content): the sender changes the content of an evaluation. */
    static String modifyEvaluate(SoapCall c) {
        return modify(c, "weekEvaluations", "newsId", "该评价不存在");
    }

    /** (classId): the teachers of the class, as SysUser. */
    static String classTeachers(SoapCall c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : c.server().findAll("users", "userTypeId", 3)) {
            JSONArray classes = u.getJSONArray("classesIds");
            if (classes != null && classes.contains(c.argInt(0))) {
                JSONObject t = new JSONObject(true);
                for (String k : new String[]{"userId", "userName", "schoolId", "userTypeId", "realname"}) {
                    t.put(k, u.get(k));
                }
                out.add(t);
            }
        }
        return list(out, 0, 0);
    }

    /**
     * A reminder (userName, receiveId, sendId, studentId, "-1", content) or a reply, sent with the sender's
     * userId in front: (userId, userName, receiveId, sendId, studentId, hrId, content).
     */
    static String addRemind(SoapCall c) {
        StandInServer s = c.server();
        int at = c.args().size() == 7 ? 1 : 0;
        JSONObject sender = user(s, c.arg(at), c.arg(at + 2));
        JSONObject receiver = s.find("users", "userId", c.arg(at + 1));
        int parentId = c.argInt(at + 4);
        String content = c.arg(at + 5);
        if (sender == null || receiver == null) {
            return fail("用户不存在");
        }
        if (parentId != -1 && s.find("healthReminds", "hrId", parentId) == null) {
            return fail("该提醒不存在");
        }
        if (isEmpty(content)) {
            return fail("内容不能为空");
        }
        JSONObject r = new JSONObject(true);
        r.put("hrId", s.nextId("healthReminds", "hrId"));
        r.put("parentId", parentId);
        r.put("sendId", sender.get("userId"));
        r.put("sender", sender.get("realname"));
        r.put("receiveId", receiver.get("userId"));
        r.put("receiver", receiver.get("realname"));
        r.put("studentId", c.argInt(at + 3));
        r.put("content", content);
        r.put("creTime", now());
        s.table("healthReminds").add(r);
        return done();
    }

    /** (hrId): the replies to a reminder, oldest first. */
    static String remindReplies(SoapCall c) {
        if (c.server().find("healthReminds", "hrId", c.arg(0)) == null) {
            return fail("该提醒不存在");
        }
        List<JSONObject> rows = c.server().findAll("healthReminds", "parentId", c.arg(0));
        rows.sort(Comparator.comparing(r -> r.getString("creTime")));
        return list(rows, 0, 0);
    }

    /** (userName, userId, title, content, createTime): a feedback is kept. */
    static String addSuggestion(SoapCall c) {
        StandInServer s = c.server();
        JSONObject user = user(s, c.arg(0), c.arg(1));
        if (user == null) {
            return fail("用户不存在");
        }
        if (isEmpty(c.arg(2)) || isEmpty(c.arg(3))) {
            return fail("标题和内容不能为空");
        }
        JSONObject r = new JSONObject(true);
        r.put("id", s.nextId("suggestions", "id"));
        r.put("userId", user.get("userId"));
        r.put("userName", user.get("userName"));
        r.put("title", c.arg(2));
        r.put("content", c.arg(3));
        r.put("createTime", c.arg(4));
        s.table("suggestions").add(r);
        return done();
    }

    // ---------------------------------------------------------------- helpers

    /** (userName, id, userId, content) on a record whose sendId is the user: content replaced. */
    private static String modify(SoapCall c, String table, String idKey, String missing) {
        JSONObject user = user(c.server(), c.arg(0), c.arg(2));
        JSONObject r = c.server().find(table, idKey, c.arg(1));
        if (r == null) {
            return fail(missing);
        }
        if (user == null || !user.getString("userId").equals(r.getString("sendId"))) {
            return fail("只有发布者可以修改");
        }
        if (isEmpty(c.arg(3))) {
            return fail("内容不能为空");
        }
        r.put("content", c.arg(3));
        return done();
    }

    /** The user with this userId and userName, or null. */
    private static JSONObject user(StandInServer s, String userName, String userId) {
        JSONObject u = s.find("users", "userId", userId);
        return u != null && u.getString("userName").equals(userName) ? u : null;
    }

    /** Copies of the life records kept, newest first, with the student's and the class's names. */
    private static List<JSONObject> lifeRows(StandInServer s, Predicate<JSONObject> keep) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : newestFirst(s, "lifesketches", "createTime", keep)) {
            JSONObject l = (JSONObject) r.clone();
            JSONObject st = s.find("students", "studentId", r.get("studentId"));
            JSONObject cl = s.find("classes", "classesId", r.get("classesId"));
            l.put("studentName", st == null ? null : st.get("studentName"));
            l.put("classesName", cl == null ? null : cl.get("classesName"));
            rows.add(l);
        }
        return rows;
    }

    private static List<JSONObject> newestFirst(StandInServer s, String table, String timeKey, Predicate<JSONObject> keep) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (keep.test((JSONObject) o)) {
                rows.add((JSONObject) o);
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString(timeKey)).reversed());
        return rows;
    }

    /** {"isSuccess":true,"data":[one page]}; page counts from 1 (0 = all rows). */
    private static String list(List<JSONObject> rows, int page, int size) {
        JSONObject paging = new JSONObject();
        paging.put("page", page);
        paging.put("pageSize", size);
        JSONObject o = new JSONObject(true);
        o.put("isSuccess", true);
        o.put("message", "");
        o.put("data", StandInServer.page(rows, paging));
        return o.toJSONString();
    }

    private static String done() {
        JSONObject o = new JSONObject(true);
        o.put("isSuccess", true);
        o.put("message", "操作成功");
        return o.toJSONString();
    }

    private static String fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("isSuccess", false);
        o.put("message", message);
        return o.toJSONString();
    }
}
