/*
 * Paged request for the food list starting from startdate, a string that is sent as given.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class FoodParam extends RequestParam {
    public String startdate;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "food/list";
    }
}
