/*
 * Paged request whose path is built from type and os. For example, type 1 and os 2 give
 * course/1/2, and unset fields give course/0/0.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ClassesCoreseParam extends RequestParam {
    public int os;//系统标志
    public int page;
    public int pageSize;
    public int type;//员工标识

    @Override
    public String api() {
        return "course/" + type + "/" + os;
    }
}
