/*
 * Builds the web service and resource addresses from RequestParam's server URL by cutting off its
 * last path segment.
 */
package com.galteria.education.parent.config;

import com.galteria.education.parent.utils.net.RequestParam;

/**
 * 服务器设置：WebService地址、命名空间和图片地址，均由RequestParam的服务器地址(server.url)得出
 */
public class Settings {

    /** 服务器根地址，如 http://203.0.113.10/ */
    private static String getServerRoot() {
        // An anonymous RequestParam with an empty api() is used just to read serverUrl().
        String url = new RequestParam() {
            @Override
            public String api() {
                return "";
            }
        }.serverUrl();
        // Drops the last four characters, meant to be "emp/", without checking them; a URL shorter
        // than four characters throws.
        return url.substring(0, url.length() - "emp/".length());
    }

    public static String getWSEndPoint() {
        return getServerRoot() + "services";
    }

    public static String getWSNameSpace() {
        return "http://webservice.parent.education.galteria.com/";
    }

    public static String getWSEndPointPro() {
        return getServerRoot();
    }
}
