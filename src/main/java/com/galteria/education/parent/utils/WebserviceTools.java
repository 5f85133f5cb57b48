/*
 * Turns a web service reply into a Result holding a success flag, a message and a typed list,
 * parsing the data field with Gson into the given list type.
 */
package com.galteria.education.parent.utils;

import com.galteria.education.parent.model.Result;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 解析WebService返回的json：{"isSuccess":…,"message":…,"data":[…]}
 */
public class WebserviceTools {

    /**
     * @param listType data列表的类型
     * @param dataIsString data是否为json字符串（而不是数组）
     */
    public static <T> Result<T> getBeanList(JSONObject jo, Type listType, boolean dataIsString) {
        // Falls back to the "success" key when "isSuccess" is absent; if both are missing, success
        // is false.
        boolean success = jo.optBoolean("isSuccess", jo.optBoolean("success"));
        String message = jo.optString("message", null);
        ArrayList<T> data = new ArrayList<T>();
        Object raw = jo.opt("data");
        if (raw != null && raw != JSONObject.NULL) {
            // When data arrives as a string that holds the JSON array, optString unwraps it;
            // otherwise the array's own text is parsed.
            String json = dataIsString ? jo.optString("data") : raw.toString();
            ArrayList<T> list = new Gson().fromJson(json, listType);
            if (list != null) {
                data = list;
            }
        }
        // data is never null: a missing or null field, or a null result from Gson, leaves the
        // empty list.
        return new Result<T>(success, message, data);
    }
}
