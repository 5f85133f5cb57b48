/*
 * HTTP callback base that reports its result type from its own generic declaration.
 */
package com.galteria.education.parent.utils.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HTTP请求回调
 *
 */
public abstract class Callback<Result> implements ICallback<Result> {
    @Override
    public Class<Result> getClazz() {
        Class<Result> entityClass = null;
        Type t = getClass().getGenericSuperclass();
        // Only a directly parameterized subclass works, e.g. new Callback<User>(){} yields
        // User.class; otherwise null is returned.
        if (t instanceof ParameterizedType) {
            Type[] p = ((ParameterizedType) t).getActualTypeArguments();
            entityClass = ((Class<Result>) p[0]);
        }
        return entityClass;
    }
}
