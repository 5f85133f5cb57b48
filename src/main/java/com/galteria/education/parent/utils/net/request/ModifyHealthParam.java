/*
 * Update request for one health record chosen by hid. Every other value, temperature included, is
 * sent as a string.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class ModifyHealthParam extends RequestParam {
    public String description;
    public String drink;
    public String emotion;
    public String excrete;
    public String foodRice;
    public int hid;//记录id
    public String temperature;//体温

    @Override
    public String api() {
        return "health/update";
    }
}
