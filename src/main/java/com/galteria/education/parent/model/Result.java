/*
 * Holds a web service reply: a success flag, a message and a typed data list, set once in the
 * constructor and exposed only through getters.
 */
package com.galteria.education.parent.model;

import java.util.ArrayList;

/**
 * WebService返回的结果：是否成功、提示信息和数据列表
 */
public class Result<T> {
    private boolean success;
    private String message;
    private ArrayList<T> data;

    public Result(boolean success, String message, ArrayList<T> data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself. Callers such as the life list screen check it for null
     * before use.
     */
    public ArrayList<T> getData() {
        return data;
    }
}
