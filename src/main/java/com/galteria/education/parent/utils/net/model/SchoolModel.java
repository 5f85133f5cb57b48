/*
 * Builds a request object for each school-screen call, copies the method arguments into its public
 * fields and hands it, with the caller's callback and the inherited TAG, to a BaseModle post
 * helper. Single-record calls go through postCallbackObject, while paged or album lists go through
 * postCallbackList. Results reach the caller only through the callback, so no method returns a
 * value.
 */
package com.galteria.education.parent.utils.net.model;

import com.galteria.education.parent.bean.Food;
import com.galteria.education.parent.bean.LikeOrDislikePhotoParam;
import com.galteria.education.parent.bean.PhotoDetail;
import com.galteria.education.parent.bean.PhotoLike;
import com.galteria.education.parent.bean.SchoolIntroduce;
import com.galteria.education.parent.bean.SchoolNews;
import com.galteria.education.parent.bean.SchoolPhoto;
import com.galteria.education.parent.ui.school.schoolinfo.request.SchoolParm;
import com.galteria.education.parent.ui.school.schoolnotice.request.SchoolNewsDetalsParam1;
import com.galteria.education.parent.ui.school.schoolnotice.request.SchoolNewsParam;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.request.FoodParam;
import com.galteria.education.parent.utils.net.request.PhotoLikeParam;
import com.galteria.education.parent.utils.net.request.SchoolPhotoParam;
import com.galteria.education.parent.utils.net.request.photoDetailParam;

public class SchoolModel extends BaseModle {
    // 获取学校介绍的接口
    public void SchoolIntroduce(Callback<SchoolIntroduce> callback) {
        SchoolParm params = new SchoolParm();
        // SchoolParm is sent with no fields set, so this call needs nothing but the callback.
        postCallbackObject(params, callback, TAG);
    }

    // 获取学校照片的接口
    public void SchoolPhoto(int page, int pageSize, Callback<SchoolPhoto> callback) {
        SchoolPhotoParam param = new SchoolPhotoParam();
        param.page = page;
        param.pageSize = pageSize;
        // page and pageSize are passed through as given, with no range check here.
        postCallbackList(param, callback, TAG);
    }

    /* 获取相册中照片的接口,根据相册的Id */
    public void photoDetail(int albumId, Callback<PhotoDetail> callback) {
        photoDetailParam param = new photoDetailParam();
        param.albumId = albumId;
        postCallbackList(param, callback, TAG);
    }

    //获取食谱
    public void getFoodList(String startdate, int page, int pageSize, Callback<Food> callback) {
        FoodParam param = new FoodParam();
        param.startdate = startdate;
        param.page = page;
        param.pageSize = pageSize;
        // startdate is copied as the caller's string, with no format check or parsing here.
        postCallbackList(param, callback, TAG);
    }

    /**
     * 学校通知的接口
     */
    public void getSchoolNews(Callback<SchoolNews> callback, int page, int pageSize) {
        SchoolNewsParam param = new SchoolNewsParam();
        param.page = page;
        param.pageSize = pageSize;
        // Unlike most methods in this class, the callback comes first and the paging values come
        // after it.
        postCallbackList(param, callback, TAG);
    }

    public void getSchoolNewsId(Callback<SchoolNews> callback, String id) {
        SchoolNewsDetalsParam1 param = new SchoolNewsDetalsParam1();
        // The id string is trimmed and parsed to an int, so " 12 " becomes noticeId 12. A null id
        // or non-numeric text throws before any request is built.
        param.noticeId = Integer.parseInt(id.trim());
        postCallbackObject(param, callback, TAG);
    }

    /**
     * 获取一张图片点赞情况的接口
     */
    public void getPhotoLike(int photoId, Callback<PhotoLike> callback) {
        PhotoLikeParam param = new PhotoLikeParam();
        param.photoId = photoId;
        postCallbackObject(param, callback, TAG);
    }


    public void likePhoto(int photoId, Callback callback) {
        LikeOrDislikePhotoParam param = new LikeOrDislikePhotoParam();
        param.photoId = photoId;
        // Takes a raw Callback, so the response is not tied to a typed bean as it is in
        // getPhotoLike.
        postCallbackObject(param, callback, TAG);
    }
}
