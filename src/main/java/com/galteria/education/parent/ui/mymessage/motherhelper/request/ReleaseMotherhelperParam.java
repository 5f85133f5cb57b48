/*
 * Carries a title and a description as public fields and names "motherhelper/release" as its
 * endpoint through api().
 */
package com.galteria.education.parent.ui.mymessage.motherhelper.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ReleaseMotherhelperParam extends RequestParam {

    public String title;
    public String description;

    @Override
    public String api() {
        return "motherhelper/release";
    }
}
