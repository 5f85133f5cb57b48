/*
 * Request parameters for the "food/list" endpoint, with one startdate string field.
 */
package com.galteria.education.parent.ui.school.schoolfood.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class FoodParam extends RequestParam {
    public String startdate;

    @Override
    public String api() {
        return "food/list";
    }
}
