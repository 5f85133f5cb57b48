/*
 * Delete request whose path ends with the record id, so hid 5 gives health/delete/5.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DeleteHealthParam extends RequestParam {
    public int hid;

    @Override
    public String api() {
        return "health/delete/" + hid;
    }
}
