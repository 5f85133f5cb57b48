/*
 * Holds the fields of a space release request (text, type, time length, files and class id) and
 * supplies its endpoint path through api().
 */
package com.galteria.education.parent.ui.classes.space.request;

import com.galteria.education.parent.utils.net.RequestParam;

import java.io.File;
import java.util.List;

public class SpaceReleaseParam extends RequestParam {
    // string 动态内容
    public String text;
    // string 类型
    public String type;
    public String timeLength;
    // file 文件列表
    public List<File> file;
    // int 班级id
    public int classesId;

    @Override
    public String api() {
        return "/res/space/release";
    }
}
