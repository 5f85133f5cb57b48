/*
 * Pages through the headmaster mail list for HeadmasterMailActivity and deletes mails from it.
 * getEmailList requests one page; ifClear marks a refresh, which replaces data and rebinds the
 * adapter, as against a load-more, which appends to data and notifies the already bound adapter.
 * Each response stops both the refresh and load-more indicators. The result size, compared with
 * pageSize, decides whether the view shows more data, no more data or the empty state. A failed
 * load-more lowers the view's page counter. flag links list loads to deletions so that the success
 * toast appears once per load.
 */
package com.galteria.education.parent.ui.school.schoolmasteremail.Presenter;

import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.ui.school.schoolmasteremail.HeadmasterMailActivity;
import com.galteria.education.parent.utils.mvp.impl.PresenterImpl;
import com.galteria.education.parent.utils.net.Callback;
import com.galteria.education.parent.utils.net.model.MasterEmailModel;

import java.util.ArrayList;
import java.util.List;

public class MasterEmailPersenter extends PresenterImpl<HeadmasterMailActivity>
{

    MasterEmailModel model = new MasterEmailModel();
    public List<MasterEmail> data = new ArrayList<MasterEmail>();
  /**
   * Reset to 1 by every list request. The first successful delete after that shows the toast and
   * raises flag to 2, which silences later successes. For example: load, delete A (toast), delete
   * B (no toast), reload, delete C (toast).
   */
  private int flag=1;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getEmailList(int page, int pageSize, boolean ifClear)
    {
        emailListFromServer(page, pageSize, ifClear);
    }
    /**
     * ifClear is final because the anonymous callback reads it after this method returns.
     */
    private void emailListFromServer(int page, int pageSize, final boolean ifClear) {
        mView.showLoading();
         flag=1;
        Callback<MasterEmail> callback=new Callback<MasterEmail>() {
            @Override
            public void onSuccess(MasterEmail msgBorad) {
                mView.dismissLoading();

            }

            @Override
            public void onSuccess(List<MasterEmail> result) {
                mView.dismissLoading();
                stopLoading(true);
                // Clearing replaces the list and rebinds the adapter. Appending adds a non-null
                // result to the already bound list and notifies its adapter.
                if (ifClear){
                   data.clear();
                    if (result!=null && result.size()>0){
                        data.addAll(result);
                    }
                    mView.bindAdapter(data);
                }else if (result!=null){
                    data.addAll(result);
                    // Appending assumes mView.mAdapter was already bound by an earlier refresh;
                    // only the clear branch calls bindAdapter.
                    mView.mAdapter.notifyDataSetChanged();
                }

                // With pageSize 10, a result of 10 calls hasdata. A result of 4 calls noMoreData,
                // as does 0 when earlier pages are still shown. A result of 0 with an empty list
                // calls noMoreData1 and SetBianji.
                if (result!=null&&result.size()==pageSize){
                    mView.hasdata();
                }

                if ((result==null || result.size()==0) && data.size()>0 || (result != null && result.size()!=0 && result.size()<pageSize) ){
                    mView.noMoreData();
                }
                if ((result==null || result.size()==0) && data.size()==0 ){
                    mView.noMoreData1();
                    mView.SetBianji();
                }

            }
            @Override
            public void onServerError(int code, String msg) {
                mView.dismissLoading();
                stopLoading(false);
                // 2200: 服务器处理为暂无数据. A refresh that finds no mail empties the list and shows
                // the empty panel; a later page that finds none ends paging.
                if (code == 2200) {
                    if (ifClear) {
                        data.clear();
                        mView.bindAdapter(data);
                    }
                    if (data.size() == 0) {
                        mView.setLinear();
                        mView.SetBianji();
                    } else {
                        mView.noMoreData();
                    }
                } else if (!ifClear) {
                    // Any other server error on a load-more lowers the view's page counter by one.
                    // A refresh leaves the counter as it is.
                    mView.page--;
                }
            }



            @Override
            public void onHttpError(String msg) {
           mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
                if (!ifClear) {
                    // Network failures adjust the page counter the same way server errors do,
                    // after the toast.
                    mView.page--;
                }
            }
        };
        model.getEmailList(page, pageSize, callback);
    }
    /**
     * The success flag is passed only to stopRefresh; stopload always runs.
     */
    private void stopLoading(boolean success) {
        mView.stopload();
        mView.stopRefresh(success);
    }

    public void deleteMessage(int emailId) {
       deleteMessageFromServer(emailId);
    }

    /**
     * A delete neither changes data nor notifies the adapter here. The view must update its own
     * list or reload it.
     */
    private void deleteMessageFromServer(int emailId) {

            final Callback callback = new Callback() {
                @Override
                public void onSuccess(Object o) {
                  if (flag<=1){
                      mView.showToast("删除成功");
                      flag++;
                  }

                }

                @Override
                public void onSuccess(List result) {

                }

                @Override
                public void onServerError(int code, String msg) {
                    mView.dismissLoading();
                    mView.showToast(msg);
                }

                @Override
                public void onHttpError(String msg) {
                    mView.dismissLoading();
                    mView.showToast(msg);
                }
            };
            model.deletedelEmail(emailId, callback);
    }

    private void emailListFromServer1(int page, int pageSize, final boolean ifClear) {

        Callback<MasterEmail> callback=new Callback<MasterEmail>() {
            @Override
            public void onSuccess(MasterEmail msgBorad) {
                mView.dismissLoading();

            }

            @Override
            public void onSuccess(List<MasterEmail> result) {
                mView.dismissLoading();
                stopLoading(true);
                if (ifClear){
                    data.clear();
                    data.addAll(result);
                    mView.bindAdapter(data);
                }else {
                    data.addAll(result);
                }
                if (result==null || result.size()==0){
                    mView.noMoreData();
                }

            }
            @Override
            public void onServerError(int code, String msg) {

                stopLoading(false);
                if (data==null){
                    mView.setLinear();
                }
            }

            @Override
            public void onHttpError(String msg) {
                mView.dismissLoading();
                stopLoading(false);
                mView.showToast("网络错误");
            }
        };
        model.getEmailList(page, pageSize, callback);

    }

}
