/*
 * Builds a request parameter object for each life sketch call and posts it with the inherited
 * postCallbackList and TAG, so the presenter's callback gets the response as a list or a single
 * object. Three calls are offered: a class's list, one student's list, and deleting one entry by
 * id.
 */
package com.galteria.education.parent.ui.mymessage.lifesketch.model;

import com.galteria.education.parent.bean.Lifesketch;
import com.galteria.education.parent.ui.mymessage.lifesketch.request.DetailsketchParam;
import com.galteria.education.parent.ui.mymessage.lifesketch.request.LifesketchParam;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.BaseModle;
import com.galteria.education.parent.utils.net.request.DeleteketchParam;

public class LifeModel extends BaseModle {

    /**
     * Fills LifesketchParam with the paging values and class id. Note the argument order here:
     * pageSize comes before page.
     */
    public void getLifesketchList(int pageSize, int page, int classesId, Callback<Lifesketch> callback) {
        LifesketchParam param = new LifesketchParam();
        param.pageSize = pageSize;
        param.page = page;
        param.classesId = classesId;
        postCallbackList(param, callback, TAG);
    }

    /**
     * Fills DetailsketchParam, which puts studentId into the endpoint path instead of keeping it
     * as a separate value.
     */
    public void getLifesketch(int studentId, int page, int pageSize, Callback<Lifesketch> callback) {
        DetailsketchParam param = new DetailsketchParam();
        param.page = page;
        param.pageSize = pageSize;
        param.studentId = studentId;
        postCallbackList(param, callback, TAG);
    }

    /**
     * Posts through the same list-style call as the loads. The callback may therefore receive
     * either onSuccess overload.
     */
    public void deleteNews(int newId, Callback<Lifesketch> callback) {
        DeleteketchParam param = new DeleteketchParam();
        param.newId = newId;
        postCallbackList(param, callback, TAG);
    }

}
