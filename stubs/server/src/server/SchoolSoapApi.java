/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.isEmpty;
import static server.StandInServer.now;

/**
 * 较老的 SOAP 界面（第二部分）：校长信箱的回复、班级留言、教师通知、作业修改、通知阅读数、进出校记录、相册照片。
 * 数据与 HTTP 接口共用：信箱 "mails"（parentId = 所回复的信），留言 "messages"（parentId = 所回复的留言，0 为新留言），
 * 通知 "notices"，作业 "dailyworks"，相册 "albums"/"photos"；本区自己的表：教师通知 "teacherNotices"，打卡 "clocks"。
 * 答复是 app 读的 JSON 文本：{"isSuccess":…,"message":…,"data":[…]}（阅读数、已读状态读 "success"，打卡读 message=="success"）。
 */
public class SchoolSoapApi {

    public static void register(StandInServer s) {
        s.registerSoap("MessageServiceImpl", "findTeacherByParent", SchoolSoapApi::teachersOfParent);
        s.registerSoap("MessageServiceImpl", "addMessageLog", SchoolSoapApi::addMessage);
        s.registerSoap("MessageServiceImpl", "findReplyMessage", SchoolSoapApi::messageReplies);
        s.registerSoap("MessageServiceImpl", "updateMessageReadState", SchoolSoapApi::readState);
        s.registerSoap("MasterMailboxServiceImpl", "findReplyByMessageId", SchoolSoapApi::mailReplies);
        s.registerSoap("MasterMailboxServiceImpl", "addMailboxMessageLog", SchoolSoapApi::addMailReply);
        s.registerSoap("NoticeServiceImpl", "findTeacherNotice", SchoolSoapApi::teacherNotices);
        s.registerSoap("NoticeServiceImpl", "addJOBNoticeLog", SchoolSoapApi::addTeacherNotice);
        s.registerSoap("NoticeServiceImpl", "updateNoticeLog", SchoolSoapApi::updateTeacherNotice);
        s.registerSoap("NoticeServiceImpl", "deleteNoticeLog", SchoolSoapApi::deleteTeacherNotice);
        s.registerSoap("HomeWorkServiceImpl", "modifyHomeWorkByNewIdAndUserIdLog", SchoolSoapApi::modifyHomework);
        s.registerSoap("SchoolServiceImpl", "addReadCount", SchoolSoapApi::addReadCount);
        s.registerSoap("ClockReceptionImpl", "findClockRecptionById", SchoolSoapApi::clock);
        s.registerSoap("PhotoServiceImpl", "findAlbumPhoto", SchoolSoapApi::albumPhotos);
    }

    // ---------------------------------------------------------------- 班级留言

    /** [userId, userTypeId] → the teachers (SysUser) of the parent's children's classes. */
    static String teachersOfParent(SoapCall c) {
        JSONObject parent = c.server().find("users", "userId", c.arg(0));
        if (parent == null) {
            return failure("用户不存在");
        }
        List<Object> classes = MyApi.classesOf(c.server(), parent);
        JSONArray teachers = new JSONArray();
        for (JSONObject u : c.server().findAll("users", "userTypeId", 3)) {
            if (u.getJSONArray("classesIds").stream().anyMatch(classes::contains)) {
                teachers.add(pick(u, "userId", "userName", "realname", "schoolId", "userTypeId"));
            }
        }
        return success(teachers);
    }

    /**
     * [userId, userName, receiveId, sendId, title, content, parentId] → a new message (the app sends parentId -1,
     * stored as 0 like msgboard/add's) or a reply in the thread parentId.
     */
    static String addMessage(SoapCall c) {
        if (c.server().find("users", "userId", c.arg(2)) == null || isEmpty(c.arg(5))) {
            return failure("留言失败");
        }
        JSONObject m = new JSONObject(true);
        m.put("messageId", c.server().nextId("messages", "messageId"));
        m.put("sendId", c.argInt(3));
        m.put("receiveId", c.argInt(2));
        m.put("parentId", Math.max(c.argInt(6), 0));
        m.put("title", c.arg(4));
        m.put("content", c.arg(5));
        m.put("createTime", now());
        c.server().table("messages").add(m);
        return success(null);
    }

    /** [messageId] → the replies (Reply, as msgboard/detail gives them) of a message, oldest first. */
    static String messageReplies(SoapCall c) {
        JSONArray replies = new JSONArray();
        for (JSONObject m : c.server().findAll("messages", "parentId", c.argInt(0))) {
            replies.add(MyApi.message(c.server(), m));
        }
        return success(replies);
    }

    /**
     * Two shapes: [messageId] marks a class message read; [userId, userName, emailId] marks a headmaster
     * mail read. Answers {"success":…}.
     */
    static String readState(SoapCall c) {
        JSONObject r = c.args().size() == 1 ? c.server().find("messages", "messageId", c.argInt(0))
                : c.server().find("mails", "emailId", c.argInt(2));
        if (r != null) {
            r.put("isReaded", 1);
        }
        return flag(r != null);
    }

    // ---------------------------------------------------------------- 校长信箱

    /** [emailId] → the replies in the mail's thread as Reply (sender, createTime, content), oldest first; "null" for a mail that is gone. */
    static String mailReplies(SoapCall c) {
        if (c.server().find("mails", "emailId", c.argInt(0)) == null) {
            return "null";
        }
        JSONArray replies = new JSONArray();
        for (JSONObject m : c.server().findAll("mails", "parentId", c.argInt(0))) {
            JSONObject r = pick(m, "content");
            r.put("messageId", m.get("emailId"));
            r.put("sender", mailSender(c.server(), m));
            r.put("createTime", m.get("creTime"));
            replies.add(r);
        }
        return success(replies);
    }

    /** [userId, userName, receiveId(presidentId), sendId, title, content, parentId(emailId)] → a reply in the thread. */
    static String addMailReply(SoapCall c) {
        if (c.server().find("mails", "emailId", c.argInt(6)) == null || isEmpty(c.arg(5))) {
            return failure("回复失败");
        }
        JSONObject m = new JSONObject(true);
        m.put("emailId", c.server().nextId("mails", "emailId"));
        m.put("parentId", c.argInt(6));
        m.put("sendId", c.argInt(3));
        m.put("presidentId", c.argInt(2));
        m.put("title", c.arg(4));
        m.put("content", c.arg(5));
        m.put("creTime", now());
        m.put("isReaded", 1);
        c.server().table("mails").add(m);
        return success(null);
    }

    // ---------------------------------------------------------------- 教师通知

    /**
     * [schoolId, "1" received / "2" sent, userId, page, pageSize] → the school's teacher notices (TeacherNews)
     * written by others ("1") or by the user ("2"), newest first.
     */
    static String teacherNotices(SoapCall c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : c.server().findAll("teacherNotices", "schoolId", c.arg(0))) {
            if ("2".equals(c.arg(1)) == (n.getIntValue("userId") == c.argInt(2))) {
                JSONObject row = (JSONObject) n.clone();
                row.put("creatorName", realname(c.server(), n.get("userId")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject n) -> n.getIntValue("noticeId")).reversed());
        JSONObject paging = new JSONObject();
        paging.put("page", c.argInt(3));
        paging.put("pageSize", c.argInt(4));
        return success(StandInServer.page(rows, paging));
    }

    /** [userName, typeId, userId, titleImage, title, content, receiveClasses, receiveSchool, "", ""] → a new notice. */
    static String addTeacherNotice(SoapCall c) {
        JSONObject user = c.server().find("users", "userId", c.arg(2));
        if (user == null || isEmpty(c.arg(4)) || isEmpty(c.arg(5))) {
            return failure(user == null ? "用户不存在" : "标题和内容不能为空");
        }
        JSONObject n = new JSONObject(true);
        n.put("noticeId", String.valueOf(c.server().nextId("teacherNotices", "noticeId")));
        n.put("schoolId", user.get("schoolId"));
        n.put("typeId", c.argInt(1));
        n.put("userId", c.argInt(2));
        n.put("titleImage", c.arg(3));
        n.put("newsTitle", c.arg(4));
        n.put("content", c.arg(5));
        n.put("receiveClasses", c.argInt(6));
        n.put("receiveSchool", c.argInt(7));
        n.put("isRelease", 1);
        n.put("createTime", now());
        n.put("releaseTime", n.get("createTime"));
        c.server().table("teacherNotices").add(n);
        return success(null);
    }

    /** [userName, noticeId, userId, title, content] → the notice's title and content changed. */
    static String updateTeacherNotice(SoapCall c) {
        JSONObject n = c.server().find("teacherNotices", "noticeId", c.arg(1));
        if (n == null || isEmpty(c.arg(3)) || isEmpty(c.arg(4))) {
            return failure(n == null ? "通知不存在" : "标题和内容不能为空");
        }
        n.put("newsTitle", c.arg(3));
        n.put("content", c.arg(4));
        return success(null);
    }

    /** [typeId, userId, userName, noticeId] → the notice removed. */
    static String deleteTeacherNotice(SoapCall c) {
        JSONObject n = c.server().find("teacherNotices", "noticeId", c.arg(3));
        return n != null && c.server().table("teacherNotices").remove(n) ? success(null) : failure("通知不存在");
    }

    // ---------------------------------------------------------------- 作业、通知阅读数

    /** [userName, newsId, userId, title, content] → the homework's (dailyworks) title and content changed. */
    static String modifyHomework(SoapCall c) {
        JSONObject w = c.server().find("dailyworks", "newsId", c.arg(1));
        if (w == null) {
            return failure("作业不存在");
        }
        w.put("title", c.arg(3));
        w.put("content", c.arg(4));
        return success(null);
    }

    /** [noticeId] → the notice's readCount + 1; answers {"success":…}. */
    static String addReadCount(SoapCall c) {
        JSONObject n = c.server().find("notices", "noticeId", c.arg(0));
        if (n != null) {
            n.put("readCount", n.getIntValue("readCount") + 1);
        }
        return flag(n != null);
    }

    // ---------------------------------------------------------------- 进出校记录、相册

    /** [id] → {"message":"success","data":{studentName, time, marking, photoStr}} for the clock record. */
    static String clock(SoapCall c) throws IOException {
        JSONObject r = c.server().find("clocks", "id", c.arg(0));
        JSONObject answer = new JSONObject(true);
        answer.put("message", r == null ? "记录不存在" : "success");
        if (r != null) {
            JSONObject d = pick(r, "time", "marking");
            // the app puts the server root before the path
            d.put("photoStr", SchoolApi.url(c.server(), r, "photoStr").substring(c.server().root().length() + 1));
            d.put("studentName", c.server().find("students", "studentId", r.get("studentId")).get("studentName"));
            answer.put("data", d);
        }
        return answer.toJSONString();
    }

    /** [albumId] → the album's photos as SchoolDetail, in upload order. */
    static String albumPhotos(SoapCall c) throws IOException {
        JSONObject album = c.server().find("albums", "albumId", c.arg(0));
        if (album == null) {
            return failure("相册不存在");
        }
        JSONArray photos = new JSONArray();
        for (JSONObject p : c.server().findAll("photos", "albumId", c.arg(0))) {
            JSONObject d = new JSONObject(true);
            d.put("albumId", p.get("albumId"));
            d.put("albumName", album.get("albumDesc"));
            d.put("photoId", String.valueOf(p.get("photoId")));
            d.put("photoUrl", SchoolApi.url(c.server(), p, "photourl"));
            d.put("photoDesc", p.get("photodesc"));
            d.put("uploadTime", p.get("uploadtime"));
            d.put("praiseCount", c.server().findAll("photoLikes", "photoId", p.get("photoId")).size());
            photos.add(d);
        }
        return success(photos);
    }

    // ---------------------------------------------------------------- helpers

    /** The sender's name of a mail, as mail/detail gives it: the user's realname, else the headmaster's. */
    private static String mailSender(StandInServer s, JSONObject mail) {
        if (s.find("users", "userId", mail.get("sendId")) == null) {
            JSONObject info = s.find("schoolInfos", "presidentId", mail.get("presidentId"));
            return info == null ? "校长" : info.getString("presidentName");
        }
        return realname(s, mail.get("sendId"));
    }

    private static String realname(StandInServer s, Object userId) {
        JSONObject u = s.find("users", "userId", userId);
        return u == null ? "" : u.getString("realname");
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    private static String success(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("isSuccess", true);
        o.put("message", "success");
        o.put("data", data);
        return JSON.toJSONString(o);
    }

    private static String failure(String message) {
        JSONObject o = new JSONObject(true);
        o.put("isSuccess", false);
        o.put("message", message);
        return o.toJSONString();
    }

    private static String flag(boolean success) {
        return "{\"success\":" + success + "}";
    }
}
