/*
 * Delete request that carries the entry id in newId rather than in its fixed path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class DeleteketchParam extends RequestParam {
    public int newId;

    @Override
    public String api() {
        return "news/delete/lifesketch";
    }
}
