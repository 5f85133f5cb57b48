/*
 * Holds a MessageModel for the contacts update screen and cancels all of that model's requests
 * when the presenter is destroyed; nothing else is defined here.
 */
package com.galteria.education.parent.ui.mymessage.contacts.presenter;

import com.galteria.education.parent.ui.mymessage.contacts.UpdateContactsActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.model.MessageModel;

public class UpdateContactsPresenter extends PresenterImpl<UpdateContactsActivity> {

    MessageModel model = new MessageModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }
}
