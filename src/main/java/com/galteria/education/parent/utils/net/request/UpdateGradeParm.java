/*
 * Version-check request. UpgradeModle.upgrade sets clientType to 2 and version to the first five
 * characters of the version name.
 */
package com.galteria.education.parent.utils.net.request;

import com.galteria.education.parent.utils.net.RequestParam;

public class UpdateGradeParm extends RequestParam {
    public int clientType; //客户端类型
    public String version;

    @Override
    public String api() {
        return "system/version";
    }
}
