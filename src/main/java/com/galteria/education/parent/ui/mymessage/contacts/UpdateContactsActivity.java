/*
 * Shows the contacts-update screen: onCreate only inflates its layout after the base activity
 * setup, and nothing in this class reads or sends contact data.
 */
package com.galteria.education.parent.ui.mymessage.contacts;

import android.os.Bundle;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.ui.mymessage.contacts.presenter.UpdateContactsPresenter;

/**
 * 更新联系人。没有页面打开它，服务端也没有修改联系人的接口，所以只有标题栏；
 * 它的Presenter只负责在退出时取消请求。
 */
public class UpdateContactsActivity extends JcBaseActivity<UpdateContactsPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_contacts);
    }
}
