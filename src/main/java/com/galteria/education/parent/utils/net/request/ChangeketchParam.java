/*
 * Edits an entry chosen by newId, with strings listing the attachment ids to add and to delete.
 * api() returns a fixed path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ChangeketchParam extends RequestParam {
    public String AddAttachIds;
    public String content;
    public String deleteAttachIds;
    public int newId;

    @Override
    public String api() {
        return "news/edit/lifesketch";
    }
}
