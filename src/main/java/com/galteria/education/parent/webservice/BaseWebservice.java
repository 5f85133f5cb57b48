/*
 * Holds only the callback interface through which web service calls report a result and a state
 * code.
 */
package com.galteria.education.parent.webservice;

/**
 * WebService调用的回调
 */
public class BaseWebservice {

    public interface OnCallbackListener {
        /**
         * @param result 返回的json字符串
         * @param state  1 成功，-1 连接失败，0 其他失败
         */
        void onCallback(Object result, int state);
    }
}
