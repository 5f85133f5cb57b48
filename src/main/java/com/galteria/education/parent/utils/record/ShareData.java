/*
 * Reads and writes the signed-in parent's session data through two stores tied to the application
 * instance. Token, signcode, account and apk name are string entries in SharedUtil. Login
 * parameters, parent information and class information are objects in ACache under fixed keys.
 * Each getter casts what ACache returns to one type, so each key must only be written by its
 * matching setter. The apk name methods use the current activity from ActivityManager as context
 * instead of the application.
 */
package com.galteria.education.parent.utils.record;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.bean.ClassesInfo;
import com.galteria.education.parent.bean.ParentInfo;
import com.galteria.education.parent.utils.ActivityManager;
import com.galteria.education.parent.utils.SharedUtil;
import com.galteria.education.parent.utils.net.request.LoginParam;

public class ShareData {

    private static String test_accesstoken = "YOUR_ACCESS_TOKEN";
    private static String test_signcode = "YOUR_SIGNCODE";

    public static void setToken(ParentInfo manger) {
        SharedUtil.putString(BaseApplication.getInstance(), "token", manger.token);
    }

    public static String getToken() {
        // This falls back to test_accesstoken when no token has been stored under token.
        return SharedUtil.getString(BaseApplication.getInstance(), "token", test_accesstoken);
    }

    public static void setSigncode(ParentInfo manger) {
        // Appending an empty string stores signCode in its string form. A null manger or user
        // throws NullPointerException before anything is written.
        SharedUtil.putString(BaseApplication.getInstance(), "signcode", manger.user.signCode + "");
    }

    public static String getSigncode() {
        return SharedUtil.getString(BaseApplication.getInstance(), "signcode", test_signcode);
    }

    public static void setUser(LoginParam loginParam) {

        ACache.get(BaseApplication.getInstance()).put("loginparam", loginParam);
    }

    public static LoginParam getUser() {

        // The cast assumes the loginparam key holds only what setUser wrote.
        return (LoginParam) ACache.get(BaseApplication.getInstance()).getAsObject("loginparam");
    }

    public static void removeUser() {
        ACache.get(BaseApplication.getInstance()).remove("loginparam");
    }


    /**
     * model  basic information of parent
     */

    public static void saveUserInformation(ParentInfo model) {
        ACache.get(BaseApplication.getInstance()).put("parentinformation", model);
    }

    public static ParentInfo getUserInformation() {
        // The cast assumes the parentinformation key holds only what saveUserInformation wrote.
        return (ParentInfo) ACache.get(BaseApplication.getInstance()).getAsObject("parentinformation");
    }

    public static void removeUserInformation() {
        ACache.get(BaseApplication.getInstance()).remove("parentinformation");
    }

    /**
     * Save the user class information
     *
     * @param classesInfo
     */

    public static void saveParentClasses(ClassesInfo classesInfo) {
        ACache.get(BaseApplication.getInstance()).put("classesinfo", classesInfo);
    }

    public static ClassesInfo getParentClasses() {
        return (ClassesInfo) ACache.get(BaseApplication.getInstance()).getAsObject("classesinfo");
    }

    /**
     * Save the user registration account information
     *
     * @param account
     */
    public static void saveUserAccount(String account) {
        SharedUtil.putString(BaseApplication.getInstance(), "account", account);
    }

    public static void saveApkName(String apkname) {
        // The entry is written through the current activity, so an activity must be current when
        // this runs.
        SharedUtil.putString(ActivityManager.getInstance().getCurrentActivity(), "apkName", apkname);
    }

    public static String getApkName() {
        // The default argument is null, so null is what callers get when no name has been saved.
        return SharedUtil.getString(ActivityManager.getInstance().getCurrentActivity(), "apkName", null);
    }

}
