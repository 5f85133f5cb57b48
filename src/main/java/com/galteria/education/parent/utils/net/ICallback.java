/*
 * Callback contract separating server error codes, HTTP failures, single or list results, and the
 * result class.
 */
package com.galteria.education.parent.utils.net;

import java.util.List;

public interface ICallback<Result> {

    void onServerError(int errorCode, String message);

    void onHttpError(String content);

    void onSuccess(Result result);

    void onSuccess(List<Result> results);

    Class<Result> getClazz();
}
