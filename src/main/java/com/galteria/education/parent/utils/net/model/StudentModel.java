/*
 * Sends student lookups and updates. Each method wraps its input in a request object and posts it
 * through postCallbackObject with the caller's untyped callback.
 */
package com.galteria.education.parent.utils.net.model;

import android.util.Log;

import com.galteria.education.parent.bean.StudentInfoBean;
import com.galteria.education.parent.ui.classes.student.request.StudentInfoParam;
import com.galteria.education.parent.ui.classes.student.request.StudentInfoUploadParam;
import com.galteria.education.parent.utils.net.Callback;

public class StudentModel extends BaseModle {
    /**
     * 根据Id获取对于的学生信息
     */
    public void getStudentInfoById(String studentId, Callback callback) {
        StudentInfoParam param = new StudentInfoParam(studentId);
        postCallbackObject(param, callback, TAG);
    }

    public void upStuInfo(StudentInfoBean bean, Callback callback){
        StudentInfoUploadParam param = new StudentInfoUploadParam(bean);
        // Logs the request at error level before posting it, using whatever toString the upload
        // param provides.
        Log.e(TAG, "upStuInfo: "+param.toString() );
        postCallbackObject(param,callback,TAG);
    }
}
