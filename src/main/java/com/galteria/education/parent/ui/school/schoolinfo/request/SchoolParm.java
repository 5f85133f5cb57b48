/*
 * Request parameters for the "school/info" endpoint, with no extra fields.
 */
package com.galteria.education.parent.ui.school.schoolinfo.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class SchoolParm extends RequestParam{
    @Override
    public String api() {
        return "school/info";
    }
}
