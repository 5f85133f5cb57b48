/*
 * Paged request whose api() returns the fixed path res/earlyeducation64. It carries only paging
 * values.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class JinchengPlayParam extends RequestParam {
    public int page;
    public int pageSize;
    @Override
    public String api() {
        return "res/earlyeducation64";
    }

}
