/*
 * Presenter receives its view, then mirrors the host's create, save-state and destroy callbacks.
 */
package com.galteria.education.parent.utils.mvp;

import android.os.Bundle;

public interface IPresenter<V extends IView> {

    void setView(V t);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
