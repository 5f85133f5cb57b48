/*
 * View that names its presenter class and can instantiate a fresh presenter.
 */
package com.galteria.education.parent.utils.mvp;

public interface IView<P extends IPresenter> {

    Class<P> getPresenterClass();

    P getNewPresenter() throws IllegalAccessException, InstantiationException;
}
