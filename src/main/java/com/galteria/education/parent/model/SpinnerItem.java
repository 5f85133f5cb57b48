/*
 * Pairs an id sent to the server with a name shown in the list. The int constructor converts the
 * id to text, so 7 becomes "7" and getId always returns a string.
 */
package com.galteria.education.parent.model;

/**
 * 下拉列表的一项：id 是提交给服务器的值，name 是显示的文字（ArrayAdapter 显示 toString()）
 */
public class SpinnerItem {
    private String id;
    private String name;

    public SpinnerItem(int id, String name) {
        this(String.valueOf(id), name);
    }

    public SpinnerItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
