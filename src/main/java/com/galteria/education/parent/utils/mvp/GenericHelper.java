/*
 * Finds a class from the generic type arguments of a class hierarchy, falling back to
 * PresenterImpl when none is found.
 */
package com.galteria.education.parent.utils.mvp;

import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 从界面类的泛型参数取得Presenter类（没有时为PresenterImpl）
 */
public class GenericHelper {

    /**
     * Walks from viewClass up through its superclasses and returns the first type argument of the
     * first parameterized superclass whose argument is a concrete class; e.g. for A extends
     * B<MyPresenter> it returns MyPresenter. An argument that is a type variable is skipped, and
     * the search goes one level higher.
     */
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
        // 未指定Presenter类型时用空的PresenterImpl
        return (Class<P>) PresenterImpl.class;
    }
}
