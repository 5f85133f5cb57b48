package com.galteria.education.parent.utils.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 从界面类的泛型参数取得Presenter类
 */
public class GenericHelper {

    public static <P> Class<P> getViewClass(Class<?> viewClass) {
        for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<P>) arg;
                }
            }
        }
        throw new IllegalArgumentException("no presenter type on " + viewClass);
    }
}
