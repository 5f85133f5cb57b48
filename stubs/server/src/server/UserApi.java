/*
 * Stand-in for the school's server, for local runs and tests (not part of the app).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static server.StandInServer.error;
import static server.StandInServer.isEmpty;
import static server.StandInServer.ok;

/**
 * 用户接口：登录 user/sign、发验证码 user/sms、重置密码 user/pass/reset。
 * Accounts are the parents of "users" (userTypeId 2); passwords are kept as lowercase md5.
 */
public class UserApi {

    public static void register(StandInServer s) {
        s.register("user/sign", UserApi::sign);
        s.register("user/sms", UserApi::sms);
        s.register("user/pass/reset", UserApi::reset);
    }

    /** {account, password as typed} → ParentInfo {user: Parent, token}. */
    static JSONObject sign(Call call) {
        String account = call.params().getString("account");
        String password = call.params().getString("password");
        if (isEmpty(account) || isEmpty(password)) {
            return error(4002, "手机号或密码不能为空");
        }
        JSONObject user = parent(call.server(), account);
        if (user == null) {
            return error(4005, "此手机号尚未在平台上注册");
        }
        if (!md5(password).equalsIgnoreCase(user.getString("password"))) {
            return error(4003, "账号或密码错误");
        }
        user.put("signCode", 100000000 + StandInServer.randomInt(900000000));
        JSONObject info = new JSONObject(true);
        info.put("user", parentJson(call.server(), user));
        info.put("token", call.server().newToken(user.getIntValue("userId")));
        return ok(info);
    }

    /** {cellphone} → a 6-digit code is made and logged; data is a string. */
    static JSONObject sms(Call call) {
        String phone = call.params().getString("cellphone");
        if (parent(call.server(), phone) == null) {
            return error(2001, "帐号不存在");
        }
        String code = call.server().newSmsCode(phone);
        System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code);
        // the app parses data again, so the string goes as JSON text
        return ok(JSON.toJSONString("验证码已发送"));
    }

    /** {cellphone, password (md5), smscode} → new password stored. */
    static JSONObject reset(Call call) {
        String phone = call.params().getString("cellphone");
        String password = call.params().getString("password");
        JSONObject user = parent(call.server(), phone);
        if (user == null) {
            return error(2001, "帐号不存在");
        }
        if (!call.server().useSmsCode(phone, call.params().getString("smscode"))) {
            return error(4000, "验证码错误");
        }
        if (isEmpty(password)) {
            return error(4002, "手机号或密码不能为空");
        }
        user.put("password", password.toLowerCase());
        return ok(null);
    }

    /** The parent whose account is the phone, or null. */
    static JSONObject parent(StandInServer s, String account) {
        for (JSONObject u : s.findAll("users", "account", account)) {
            if (u.getIntValue("userTypeId") == 2) {
                return u;
            }
        }
        return null;
    }

    /** bean.Parent of a parent record: its children (StudentJc) and their classes (ClassesJc). */
    static JSONObject parentJson(StandInServer s, JSONObject user) {
        JSONObject school = s.find("schools", "schoolId", user.get("schoolId"));
        JSONArray students = new JSONArray();
        JSONArray classes = new JSONArray();
        JSONArray studentIds = user.getJSONArray("studentIds");
        for (Object id : studentIds == null ? new JSONArray() : studentIds) {
            JSONObject st = s.find("students", "studentId", id);
            if (st == null) {
                continue;
            }
            JSONObject c = s.find("classes", "classesId", st.get("classesId"));
            JSONObject sj = new JSONObject(true);
            sj.put("studentId", st.get("studentId"));
            sj.put("studentName", st.get("studentName"));
            sj.put("birthday", st.get("birthday"));
            sj.put("classesId", st.get("classesId"));
            sj.put("className", c == null ? null : c.get("classesName"));
            sj.put("schoolId", st.get("schoolId"));
            sj.put("studentNo", st.get("studentNo"));
            sj.put("entryTime", st.get("entryTime"));
            sj.put("sex", st.get("sex"));
            sj.put("address", st.get("address"));
            students.add(sj);
            boolean known = false;
            for (Object o : classes) {
                known |= ((JSONObject) o).get("classesId").equals(st.get("classesId"));
            }
            if (c != null && !known) {
                JSONObject cj = new JSONObject(true);
                cj.put("classesId", c.get("classesId"));
                cj.put("classesName", c.get("classesName"));
                cj.put("classesCode", c.get("classesCode"));
                cj.put("schoolId", c.get("schoolId"));
                classes.add(cj);
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("userId", user.get("userId"));
        p.put("schoolId", user.get("schoolId"));
        p.put("schoolName", school == null ? null : school.get("schoolName"));
        p.put("userName", user.get("userName"));
        p.put("email", user.get("email"));
        p.put("realname", user.get("realname"));
        p.put("signature", user.get("signature"));
        p.put("state", user.get("state"));
        p.put("signCode", user.get("signCode"));
        p.put("userTypeId", user.get("userTypeId"));
        p.put("userTypeName", user.get("userTypeName"));
        p.put("classesList", classes);
        p.put("studentList", students);
        return p;
    }

    /** Lowercase hex md5, as the app's AppUtil.md5. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
