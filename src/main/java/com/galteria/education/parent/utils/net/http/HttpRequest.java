/*
 * Sends form POST requests through OkHttpUtils: each public overload builds the URL and
 * RequestProtocol with NetTool, then a private method posts the JSON as the params field.
 * Asynchronous calls attach token and signCode headers from ShareData and deliver results to a
 * ResponseListener; the tag chosen lets cancelAll drop them later. The synchronous path blocks the
 * calling thread and parses the body into the requested ResponseProtocol subclass.
 */
package com.galteria.education.parent.utils.net.http;

import com.galteria.education.parent.utils.JsonUtil;
import com.galteria.education.parent.utils.record.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Response;

/**
 * http请求类
 */
public class HttpRequest {
    /**
     * Tag used when callers give none, and always by postSync; pass it to cancelAll to cancel
     * those requests.
     */
    public static final String TAG_DEFAULT = "http_tag";

    /**
     * 异步请求
     *
     * @param param    请求参数
     * @param callback 回调监听
     */
    public static void post(IRequestParam param, ResponseListener callback) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        post(url, protocol, callback, TAG_DEFAULT);
    }

    /**
     * 异步请求
     *
     * @param param    请求参数
     * @param callback 回调监听
     */
    public static void post(IRequestParam param, ResponseListener callback, String TAG) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        post(url, protocol, callback, TAG);
    }

    /**
     * 异步请求
     *
     * @param param    请求参数
     * @param callback 回调监听
     */
    public static void post(IRequestParam param, ResponseListener callback, List<File> fileList, String TAG) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        post(url, protocol, fileList, callback, TAG);
    }

    /**
     * 同步请求，并返回请求回调
     *
     * @param param 请求参数
     * @return 请求回调
     */
    public static <T extends ResponseProtocol> T postSync(IRequestParam param, Class<T> cls) {
        String url = NetTool.getRequestUrl(param);
        RequestProtocol protocol = NetTool.buildRequestProtocol(param);
        // postSync returns null when the request fails with IOException, and that null is what
        // gets parsed.
        return (T) NetTool.getResponseProtocol(postSync(url, protocol), cls);
    }

    /**
     * okhttp同步请求，就是等待对方服务器返回数据，这时操作没有完成，该线程相当于是阻塞状态
     *
     * @param url
     * @param protocol
     * @return
     */
    private static String postSync(String url, RequestProtocol protocol) {
        String json = null;
        try {
            // Unlike the async path, the whole protocol JSON is sent and no token or signCode
            // header is added.
            Response r = OkHttpUtils.post()
                    .url(url)
                    .addParams("params", JsonUtil.toJson(protocol))
                    .tag(TAG_DEFAULT)
                    .build()
                    .execute();
            // execute blocks until the response arrives and the whole body is read into a string,
            // so call this off the UI thread.
            json = r.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * okhttp异步请求
     *
     * @param url
     * @param protocol
     * @param callback
     * @param TAG
     */
    private static void post(String url, RequestProtocol protocol, ResponseListener callback, String TAG) {
        //java 对象转json字符串
        String params = JsonUtil.toJson(protocol);
        // Drops the first 8 characters and the last one, which strips a {"data":...} wrapper:
        // {"data":{"id":1}} becomes {"id":1}, so the server gets only the parameter object.
        params=params.substring(8,params.length()-1);
        OkHttpUtils.post()
                .url(url)

                .addParams("params",params)
                .tag(TAG)
                .addHeader("token",ShareData.getToken())
                .addHeader("signCode",ShareData.getSigncode())
                .build()
                .execute(callback);
    }

    private static void post(String url, RequestProtocol protocol, List<File> fileList, ResponseListener callback,
                             String TAG) {
        String params = JsonUtil.toJson(protocol);
        params=params.substring(8,params.length()-1);
        PostFormBuilder fileBuilder = OkHttpUtils.post().url(url).addParams("params", params).tag(TAG);
        // A null or empty list sends only params; each file goes under the same form name files
        // with its own file name.
        if (fileList != null && fileList.size() > 0) {
            for (File file : fileList) {
                fileBuilder.addFile("files", file.getName(), file);
            }
        }
        fileBuilder
                .addHeader("token",ShareData.getToken())
                .addHeader("signCode",ShareData.getSigncode())
                .build().execute(callback);
    }

    /**
     * 取消所有请求
     *
     * @param tag 请求的tag
     */
    public static void cancelAll(String tag) {
        // Cancels every request sharing this tag, including all default-tag requests.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

}
