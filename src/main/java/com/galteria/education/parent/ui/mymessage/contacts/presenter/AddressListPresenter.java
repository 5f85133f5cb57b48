/*
 * Fetches one class's contacts page by page for the address list screen and keeps them in data,
 * which is also the list the screen's adapter shows. Each request reads the current keyword from
 * the view and shows loading. On a reply it stops both list indicators, then updates data and
 * decides whether load-more stays enabled. Pending model requests are cancelled when the presenter
 * is destroyed.
 */
package com.galteria.education.parent.ui.mymessage.contacts.presenter;

import android.util.Log;

import com.galteria.education.parent.bean.ContactInformation;
import com.galteria.education.parent.ui.mymessage.contacts.AddressListActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class AddressListPresenter extends PresenterImpl<AddressListActivity> {

    MessageModel model = new MessageModel();
    public List<ContactInformation> data = new ArrayList<ContactInformation>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    /**
     * The keyword is read at request time, so refresh, load-more and class switches all filter by
     * whatever the field holds then.
     */
    public void getAddressList(int classesId , int page, int pageSize, boolean ifClear) {
        String search = mView.getSearch();
        Log.e("search:" , search);
        AddressListFromServer(classesId ,  search , page, pageSize, ifClear);

    }

    private void AddressListFromServer(int classesId , String search, int page, final int pageSize, final boolean ifClear) {
        mView.showLoading();

        Callback<ContactInformation> callback = new Callback<ContactInformation>() {
            @Override
            public void onSuccess(List<ContactInformation> result) {
                mView.dismissLoading();
                // Stopping both indicators covers whichever of refresh or load-more started this
                // request.
                stopLoading(true);
                if (ifClear) {
                    data.clear();
                    if (result != null && result.size() > 0) {
                        data.addAll(result);
                    }
                    // The adapter is rebuilt only on a cleared load. Appended pages grow data and
                    // notify the adapter.
                    mView.bindAdapter(data );

                } else if (result != null) {
                    data.addAll(result);
                    mView.mAdapter.notifyDataSetChanged();
                }
                // Say pageSize is 20. A result of 20 keeps load-more on. A result of 7 turns it
                // off through noMoreData. An empty page turns it off only if contacts are already
                // listed; an empty page on an empty list goes to noMoreData1 instead.
                if (result != null && result.size() == pageSize) {
                    mView.hasdata();
                }
                if ((result == null || result.size() == 0) && data.size() > 0
                        || result != null && result.size() != 0 && result.size() < pageSize) {
                    mView.noMoreData();
                }

                if((result == null || result.size() == 0)&& data.size() == 0){
                    mView.noMoreData1();
                }
            }

            @Override
            public void onSuccess(ContactInformation contactInformation) {

            }

            @Override
            public void onServerError(int code, String msg) {
                // Only a load-more advanced page before the call, so only that case steps it back.
                if (!ifClear) mView.page--;
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast(msg);
            }

            @Override
            public void onHttpError(String msg) {
                if (!ifClear) mView.page--;
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
            }
        };
        // an empty keyword is sent as no filter
        if(search.equals("") || search == null){
            search = null;
        }
        model.getContactList(classesId, search, page, pageSize, callback);
    }

    private void stopLoading(boolean success) {
        mView.stopload();
        mView.stopRefresh(success);
    }
}
