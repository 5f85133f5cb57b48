/*
 * Contract for data sources whose pending requests can be cancelled one tag at a time or all at
 * once.
 */
package com.galteria.education.parent.model;

/**
 * 数据请求的接口
 */
public interface IModel {
    void cancelRequest(Object tag);

    void cancelAllRequest();
}
