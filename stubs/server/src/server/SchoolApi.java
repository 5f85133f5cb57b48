/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static server.StandInServer.error;
import static server.StandInServer.notLoggedIn;
import static server.StandInServer.now;
import static server.StandInServer.ok;
import static server.StandInServer.page;

/**
 * 学校接口：学校介绍 school/info，校园相册 album/school、album/photo、album/like/{id}、album/count/list/{id}，
 * 每日食谱 food/list，校园通知 notice/school、notice/detail/{id}，
 * 校长信箱 mail/master、mail/detail/{id}、mail/send、mail/delete/{id}、mail/deleteall/{id}.
 * <p>
 * Tables: schoolInfos (one per school, with its headmaster presidentId/presidentName), albums (classesId 0 =
 * school album), photos, photoLikes, foods, notices (receiveSchool 1 = school notice; notice/detail reads any
 * notice), mails (parentId -1 = a parent's letter, else a message in that letter's thread).
 * Paged lists come newest first; an empty page is answered with code 2200 (暂无数据), which the screens take
 * as the end of the data. A file field holding a bare name (e.g. "album1_1.png") is made into a small
 * placeholder file on first use and answered with its URL.
 */
public class SchoolApi {

    public static void register(StandInServer s) {
        s.register("school/info", SchoolApi::info);
        s.register("album/school", SchoolApi::albums);
        s.register("album/photo", SchoolApi::photos);
        s.register("album/like/{id}", SchoolApi::like);
        s.register("album/count/list/{id}", SchoolApi::likes);
        s.register("food/list", SchoolApi::foods);
        s.register("notice/school", SchoolApi::notices);
        s.register("notice/detail/{id}", SchoolApi::notice);
        s.register("mail/master", SchoolApi::mails);
        s.register("mail/detail/{id}", SchoolApi::mail);
        s.register("mail/send", SchoolApi::send);
        s.register("mail/delete/{id}", SchoolApi::delete);
        s.register("mail/deleteall/{id}", SchoolApi::delete);
    }

    /** → SchoolIntroduce of the user's school, with its name and creator; each read counts. */
    static JSONObject info(Call call) throws IOException {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject info = call.server().find("schoolInfos", "schoolId", user.get("schoolId"));
        if (info == null) {
            return error(4011, "查询信息失败");
        }
        info.put("readCount", info.getIntValue("readCount") + 1);
        url(call, info, "titleImage");
        JSONObject row = (JSONObject) info.clone();
        JSONObject school = call.server().find("schools", "schoolId", user.get("schoolId"));
        row.put("schoolName", school == null ? null : school.get("schoolName"));
        row.put("creatorName", name(call, info.get("creatorId")));
        return ok(row);
    }

    /** {page, pageSize} → the school's albums (SchoolPhoto), each with its first photo and photo count. */
    static JSONObject albums(Call call) throws IOException {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : call.server().findAll("albums", "schoolId", user.get("schoolId"))) {
            if (a.getIntValue("classesId") == 0) {
                rows.add(a);
            }
        }
        return rowsPage(call, rows, "creTime", SchoolApi::albumRow);
    }

    /** An album as SchoolPhoto: firstPic and picCount from its photos, userName from its creator. */
    static JSONObject albumRow(Call call, JSONObject album) throws IOException {
        JSONObject row = (JSONObject) album.clone();
        List<JSONObject> photos = call.server().findAll("photos", "albumId", album.get("albumId"));
        row.put("firstPic", photos.isEmpty() ? null : url(call, photos.get(0), "photourl"));
        row.put("picCount", photos.size());
        row.put("userName", name(call, album.get("userId")));
        return row;
    }

    /** {albumId} → the album's photos (PhotoDetail) with their like count and whether the user likes each. */
    static JSONObject photos(Call call) throws IOException {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        if (call.server().find("albums", "albumId", call.params().get("albumId")) == null) {
            return error(4011, "查询信息失败");
        }
        JSONArray out = new JSONArray();
        for (JSONObject p : call.server().findAll("photos", "albumId", call.params().get("albumId"))) {
            url(call, p, "photourl");
            JSONObject row = (JSONObject) p.clone();
            row.put("praisecount", call.server().findAll("photoLikes", "photoId", p.get("photoId")).size());
            row.put("isLike", likeOf(call, p.get("photoId"), user) == null ? 0 : 1);
            out.add(row);
        }
        return ok(out);
    }

    /** album/like/{photoId} → the user's like of the photo is added, or taken back when there was one. */
    static JSONObject like(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject photo = call.server().find("photos", "photoId", call.pathVar("id"));
        if (photo == null) {
            return error(4011, "查询信息失败");
        }
        JSONObject like = likeOf(call, photo.get("photoId"), user);
        boolean liked = like == null;
        if (!liked) {
            call.server().table("photoLikes").remove(like);
        } else {
            like = new JSONObject(true);
            like.put("id", call.server().nextId("photoLikes", "id"));
            like.put("photoId", photo.get("photoId"));
            like.put("userId", user.get("userId"));
            like.put("created", now());
            call.server().table("photoLikes").add(like);
        }
        JSONObject state = new JSONObject(true);
        state.put("photoId", photo.get("photoId"));
        state.put("isLike", liked ? 1 : 0);
        state.put("praisecount", call.server().findAll("photoLikes", "photoId", photo.get("photoId")).size());
        return ok(state);
    }

    /** album/count/list/{photoId} → PhotoLike {total, likeList}: who likes the photo. */
    static JSONObject likes(Call call) {
        List<JSONObject> likes = call.server().findAll("photoLikes", "photoId", call.pathVar("id"));
        JSONArray list = new JSONArray();
        for (JSONObject l : likes) {
            JSONObject row = (JSONObject) l.clone();
            row.put("userName", name(call, l.get("userId")));
            list.add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("total", likes.size());
        out.put("likeList", page(list, call.params()));
        return ok(out);
    }

    /** {startdate, page, pageSize} → the school's recipes (Food) up to that day, latest first. */
    static JSONObject foods(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String until = call.params().getString("startdate");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : call.server().findAll("foods", "schoolId", user.get("schoolId"))) {
            if (until == null || f.getString("foodDate").substring(0, 10).compareTo(until) <= 0) {
                rows.add(f);
            }
        }
        JSONArray page = page(newestFirst(rows, "foodDate"), call.params());
        return page.isEmpty() ? noData() : ok(page);
    }

    /** {page, pageSize} → the notices (SchoolNews) sent to the user's whole school. */
    static JSONObject notices(Call call) throws IOException {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : call.server().findAll("notices", "schoolId", user.get("schoolId"))) {
            if (n.getIntValue("receiveSchool") == 1) {
                rows.add(n);
            }
        }
        return rowsPage(call, rows, "releaseTime", SchoolApi::noticeRow);
    }

    /** notice/detail/{noticeId} → the notice (school or class) with its attachments; each read counts. */
    static JSONObject notice(Call call) throws IOException {
        JSONObject n = call.server().find("notices", "noticeId", call.pathVar("id"));
        if (n == null) {
            return error(4011, "查询信息失败");
        }
        n.put("readCount", n.getIntValue("readCount") + 1);
        return ok(noticeRow(call, n));
    }

    /** A notice as SchoolNews: creatorName and userPhoto from its sender, attachment files as URLs. */
    static JSONObject noticeRow(Call call, JSONObject notice) throws IOException {
        JSONArray attachList = notice.getJSONArray("attachList");
        if (attachList != null) {
            for (Object a : attachList) {
                url(call, (JSONObject) a, "attachmentUrl");
                url(call, (JSONObject) a, "shortpic");
            }
        }
        JSONObject row = (JSONObject) notice.clone();
        JSONObject creator = call.server().find("users", "userId", notice.get("userId"));
        row.put("creatorName", creator == null ? "" : creator.getString("realname"));
        row.put("userPhoto", creator == null ? null : creator.getString("photo"));
        return row;
    }

    /** {page, pageSize} → the user's letters to the headmaster (MasterEmail), latest first. */
    static JSONObject mails(Call call) throws IOException {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : call.server().findAll("mails", "sendId", user.get("userId"))) {
            if (m.getIntValue("parentId") == -1) {
                rows.add(m);
            }
        }
        return rowsPage(call, rows, "creTime", SchoolApi::mailRow);
    }

    /** mail/detail/{emailId} → DetailEmail {theme, "reply-list"}; the letter counts as read. */
    static JSONObject mail(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject theme = ownLetter(call, user, call.pathVar("id"));
        if (theme == null) {
            return error(4011, "查询信息失败");
        }
        theme.put("isReaded", 1);
        JSONArray replies = new JSONArray();
        for (JSONObject m : thread(call, theme)) {
            replies.add(mailRow(call, m));
        }
        replies.sort(Comparator.comparing(m -> ((JSONObject) m).getString("creTime")));
        JSONObject detail = new JSONObject(true);
        detail.put("theme", mailRow(call, theme));
        detail.put("reply-list", replies);
        return ok(detail);
    }

    /** {title, content, parentId} → a new letter (parentId -1) or a message in the letter parentId's thread. */
    static JSONObject send(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject p = call.params();
        int parentId = p.getIntValue("parentId");
        JSONObject info = call.server().find("schoolInfos", "schoolId", user.get("schoolId"));
        JSONObject mail = new JSONObject(true);
        mail.put("emailId", call.server().nextId("mails", "emailId"));
        if (parentId == -1) {
            mail.put("parentId", -1);
        } else {
            JSONObject theme = ownLetter(call, user, parentId);
            if (theme == null) {
                return error(4011, "查询信息失败");
            }
            mail.put("parentId", theme.get("emailId"));
        }
        mail.put("sendId", user.get("userId"));
        mail.put("presidentId", info == null ? 0 : info.get("presidentId"));
        mail.put("title", p.getString("title"));
        mail.put("content", p.getString("content"));
        mail.put("creTime", now());
        mail.put("isReaded", 1);
        call.server().table("mails").add(mail);
        return ok(null);
    }

    /** mail/delete/{emailId} and mail/deleteall/{emailId} → the user's letter and its thread are removed. */
    static JSONObject delete(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JSONObject theme = ownLetter(call, user, call.pathVar("id"));
        if (theme == null) {
            return error(4011, "查询信息失败");
        }
        call.server().table("mails").removeAll(thread(call, theme));
        call.server().table("mails").remove(theme);
        return ok(null);
    }

    /** The letter (parentId -1) of the thread the mail belongs to, when the user wrote it; else null. */
    private static JSONObject ownLetter(Call call, JSONObject user, Object emailId) {
        JSONObject m = call.server().find("mails", "emailId", emailId);
        if (m != null && m.getIntValue("parentId") != -1) {
            m = call.server().find("mails", "emailId", m.get("parentId"));
        }
        return m != null && user.get("userId").equals(m.get("sendId")) ? m : null;
    }

    private static List<JSONObject> thread(Call call, JSONObject theme) {
        return call.server().findAll("mails", "parentId", theme.get("emailId"));
    }

    /**
     * A mail as MasterEmail: sender/receiver names and sender photo; for a letter, isReply = 1 when the
     * headmaster has answered in its thread.
     */
    private static JSONObject mailRow(Call call, JSONObject mail) {
        JSONObject row = (JSONObject) mail.clone();
        JSONObject info = call.server().find("schoolInfos", "presidentId", mail.get("presidentId"));
        String president = info == null ? "校长" : info.getString("presidentName");
        JSONObject sender = call.server().find("users", "userId", mail.get("sendId"));
        row.put("sender", sender == null ? president : sender.getString("realname"));
        row.put("senderphoto", sender == null ? null : sender.getString("photo"));
        row.put("receiver", sender == null ? null : president);
        if (mail.getIntValue("parentId") == -1) {
            int reply = 0;
            for (JSONObject m : thread(call, mail)) {
                if (!m.get("sendId").equals(mail.get("sendId"))) {
                    reply = 1;
                }
            }
            row.put("isReply", reply);
        }
        return row;
    }

    private static JSONObject likeOf(Call call, Object photoId, JSONObject user) {
        for (JSONObject l : call.server().findAll("photoLikes", "photoId", photoId)) {
            if (user.get("userId").equals(l.get("userId"))) {
                return l;
            }
        }
        return null;
    }

    /** The realname of the user, or null. */
    private static String name(Call call, Object userId) {
        JSONObject u = call.server().find("users", "userId", userId);
        return u == null ? null : u.getString("realname");
    }

    /** One answer row made from a record. */
    interface Row {
        JSONObject of(Call call, JSONObject record) throws IOException;
    }

    /** The page asked for of the rows, newest first by the key, each made by row; 2200 when the page is empty. */
    private static JSONObject rowsPage(Call call, List<JSONObject> rows, String key, Row row) throws IOException {
        JSONArray page = page(newestFirst(rows, key), call.params());
        if (page.isEmpty()) {
            return noData();
        }
        JSONArray out = new JSONArray();
        for (Object r : page) {
            out.add(row.of(call, (JSONObject) r));
        }
        return ok(out);
    }

    /** 2200: 暂无数据 — the screens take it as "no (more) rows". */
    private static JSONObject noData() {
        return error(2200, "暂无数据");
    }

    /** The rows sorted by the text of the key, largest first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString(key)).reversed());
        return rows;
    }

    /**
     * The URL in the record's key. A bare file name is made once into a file the stand-in serves (a small
     * one-colour PNG for images, a few bytes otherwise) and the record keeps its URL.
     */
    static String url(Call call, JSONObject record, String key) throws IOException {
        return url(call.server(), record, key);
    }

    static String url(StandInServer s, JSONObject record, String key) throws IOException {
        String v = record.getString(key);
        if (v == null || v.isEmpty() || v.startsWith("http")) {
            return v;
        }
        File f = s.saveFile(v, placeholder(v));
        record.put(key, s.fileUrl(f));
        return record.getString(key);
    }

    /** The placeholder for a file name: a one-colour 64x64 image for .png/.jpg, else a line of text. */
    static byte[] placeholder(String v) throws IOException {
        if (v.endsWith(".png") || v.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = v.hashCode() & 0xffffff;
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, v.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        return ("stand-in file " + v).getBytes(StandardCharsets.UTF_8);
    }
}
