/*
 * Status update request that names a message by messageId and sends an int type alongside it, to a
 * fixed path.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class UpdataEmailParam extends RequestParam {
    public int messageId;
    public int type;

    @Override
    public String api() {
        return "mail/update/status";
    }
}
