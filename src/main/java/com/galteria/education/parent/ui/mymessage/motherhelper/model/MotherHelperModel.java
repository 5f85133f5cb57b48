/*
 * Builds request parameter objects for listing and publishing posts and hands them, with the
 * callback and TAG, to BaseModle's post helpers: postCallbackList for the list and
 * postCallbackObject for a publish.
 */
package com.galteria.education.parent.ui.mymessage.motherhelper.model;

import com.galteria.education.parent.bean.MotherHelper;
import com.galteria.education.parent.ui.mymessage.motherhelper.request.MotherHelperParam;
import com.galteria.education.parent.ui.mymessage.motherhelper.request.ReleaseMotherhelperParam;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.BaseModle;

/**
 * 妈妈帮列表展示
 */
public class MotherHelperModel extends BaseModle {

    /**
     * Takes pageSize before page, the reverse of the presenter's public method; the presenter
     * passes them in this order.
     */
    public void getMotherHelperList(int pageSize, int page, String search,Callback<MotherHelper>callback){
        MotherHelperParam request = new MotherHelperParam();
        request.pageSize = pageSize;
        request.page = page;
        // Null when the user typed nothing, because the presenter maps empty text to null.
        request.search = search;
        postCallbackList(request, callback, TAG);
    }

    public void releaseMotherHelper(String title, String description,Callback callback){
        ReleaseMotherhelperParam request = new ReleaseMotherhelperParam();
        request.title = title;
        request.description = description;
        postCallbackObject(request, callback, TAG);
    }
}
