/*
 * Lists the teacher notices received by the current user, page by page, with pull-to-refresh and
 * load-more at the end of the list. onCreateView binds the views, registers the listeners and runs
 * initData, which builds the adapter over schoolNewsList and requests page one. Each page request
 * goes through loadData and comes back to onFindSchoolNewsListener, which parses the JSON into
 * TeacherNews items and appends them. isRefresh decides whether the list is cleared first or the
 * empty view is shown. Tapping a row opens SchoolNewsWriteActivity with that notice, and the
 * action sheet deletes the row at selectedIndex once the server confirms.
 */
package com.galteria.education.parent.ui.school;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.Result;
import com.galteria.education.parent.model.TeacherNews;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.utils.Tools;
import com.galteria.education.parent.utils.WebserviceTools;
import com.galteria.education.parent.webservice.BaseConstant;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.widget.ActionSheet;
import com.galteria.education.parent.widget.AutoLoadListView;
import com.galteria.education.parent.widget.LoadingFooter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 老师接收的教师通知列表Fragment
 */
@SuppressLint("ValidFragment")
public class TeacherReceiveFragment extends BaseFragment implements ActionSheet.ActionSheetListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.list)
    AutoLoadListView list;//老师通知列表
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;//下拉刷新
    @Bind(R.id.sv_no_content)
    LinearLayout sv_no_content;//没有内容
    /**
     * The adapter holds this same list object, so changes made here show up after
     * notifyDataSetChanged; it stays null until initData runs.
     */
    private List<TeacherNews> schoolNewsList;//老师通知列表
    protected ListAdapter mAdapter;

    /**
     * True before the first page and after each pull-to-refresh. The first reply that carries data
     * clears the old rows and sets it to false, so later pages append.
     */
    private boolean isRefresh = true;
    /**
     * Handles a page reply. The loading dialog is closed for every state, and the refresh spinner
     * is stopped for -1, 0 and 1; other states change nothing else.
     */
    private BaseWebservice.OnCallbackListener onFindSchoolNewsListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            dismissLoadingDialog();
            switch (state) {
                case -1:
                    swipe_container.setRefreshing(false);
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    swipe_container.setRefreshing(false);
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        swipe_container.setRefreshing(false);
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            // The TypeToken hands Gson the generic List<TeacherNews> type, which a
                            // plain class literal cannot carry because of type erasure.
                            Type typeOfDest = new TypeToken<List<TeacherNews>>() {
                            }.getType();
                            Result<TeacherNews> newsResult = WebserviceTools.getBeanList(jo, typeOfDest, false);
                            // On a failed result the server message is shown if it has text,
                            // otherwise a fixed message; the list is left unchanged.
                            if (!newsResult.isSuccess()) {
                                if (Tools.isEmpty(newsResult.getMessage())) {
                                    showCustomToast("加载教师通知出错，请稍后再试");
                                } else {
                                    showCustomToast(newsResult.getMessage());
                                }
                                return;
                            }

                            ArrayList<TeacherNews> newsList = newsResult.getData();
                            // An empty page counts as no content only on a refresh: the rows are
                            // cleared and the empty view is shown, and isRefresh stays true. An
                            // empty later page falls through to showLoadDate instead, which sets
                            // TheEnd as long as PAGESIZE is positive.
                            if (Tools.isEmpty(newsList) && isRefresh) {
                                sv_no_content.setVisibility(View.VISIBLE);
                                showCustomToast("无教师通知数据");
                                schoolNewsList.clear();
                                mAdapter.notifyDataSetChanged();
                                return;
                            } else if (isRefresh) {
                                sv_no_content.setVisibility(View.GONE);
                                list.setVisibility(View.VISIBLE);
                                schoolNewsList.clear();
                                isRefresh = false;
                            }
                            showLoadDate(newsList);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged; the dialog and spinner were already
                        // stopped above.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Page number of the next request. loadData sends it and then increments it, so after the
     * first request it holds 2.
     */
    private int currentPage = 1;//默认第一页开始
    private int schoolId = 0;//学校ID
    private int userId = 0;//用户ID
    /**
     * Index into schoolNewsList, set by showActionSheet, used by both the delete request and the
     * removal on success. It must still point at the same row when the reply arrives.
     */
    private int selectedIndex = 0;//删除条目
    private TeacherNews schoolNews = null;

    /**
     * Receives the application, activity and context and passes them to BaseFragment; the lint
     * check on a non-default fragment constructor is suppressed on the class.
     */
    public TeacherReceiveFragment(BaseApplication application, Activity context,
                              Context mContext) {
        super(application, context, mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_teacher_new_send, container, false);
        ButterKnife.bind(this, mView);
        setListener();
        initData();
        return mView;
    }

    /**
     * Sets the footer to TheEnd when a page comes back shorter than PAGESIZE, otherwise to Idle so
     * scrolling to the end can load again. For a page size of 10, a reply of 7 items sets TheEnd
     * and a reply of 10 sets Idle.
     */
    protected void showLoadDate(List<TeacherNews> newsList) {
        if (newsList.size() < BaseConstant.PAGESIZE) {
            list.setState(LoadingFooter.State.TheEnd);
        } else {
            list.setState(LoadingFooter.State.Idle);
        }

        schoolNewsList.addAll(newsList);
        mAdapter.notifyDataSetChanged();
    }

    protected void setListener() {
        swipe_container.setOnRefreshListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItem reads the same list the adapter draws from, so the position maps
                // directly to schoolNewsList.
                schoolNews = (TeacherNews) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The notice is passed as a Serializable under "news", together with the "type"
                // and "modify" keys.
                bundle.putSerializable("news", schoolNews);
                bundle.putInt("type", 2);
                bundle.putBoolean("modify", true);
                startActivity(SchoolNewsWriteActivity.class, bundle);
            }
        });
        list.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // currentPage has already been advanced by the previous request, so this fetches
                // the following page.
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        swipe_container.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The list is created here, so the reply callbacks that touch schoolNewsList depend on
        // initData having run first.
        schoolNewsList = new ArrayList<>();
        mAdapter = new ListAdapter(schoolNewsList);
        list.setAdapter(mAdapter);

        // onFindSchoolNewsListener closes this dialog for every reply state.
        showLoadingDialog();
        schoolId = Session.getUser().getSchoolId();
        userId = Session.getUser().getUserId();
        loadData();
    }

    private void loadData() {
        // The positional arguments are the school id as text, the string "1", the user id, the
        // page number and the page size. currentPage++ sends the current value and then advances
        // it, so after onRefresh resets it to 1, page 1 is sent and 2 is left for the next load.
        requestWebService("NoticeServiceImpl", "findTeacherNotice", new Object[]{schoolId + "", "1", userId, currentPage++, BaseConstant.PAGESIZE}, onFindSchoolNewsListener);
    }

    /**
     * Reads straight from the list it was given. After setData swaps in another list object,
     * changes to schoolNewsList no longer show.
     */
    protected class ListAdapter extends BaseAdapter {
        private List<TeacherNews> newsList;

        public ListAdapter(List<TeacherNews> newsList) {
            this.newsList = newsList;
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        public void setData(List<TeacherNews> orders) {
            newsList = orders;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Each row is inflated once and reused; the ViewHolder kept in the tag avoids repeated
            // findViewById, and the action icon is hidden at creation, so reused rows keep it
            // hidden.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.list_school_news_item, null);
                holder = new ViewHolder();
                holder.time = (TextView) convertView.findViewById(R.id.tv_school_news_time);
                holder.title = (TextView) convertView.findViewById(R.id.tv_school_news_title);
                holder.author = (TextView) convertView.findViewById(R.id.tv_school_news_user);
                holder.action = (ImageView) convertView.findViewById(R.id.iv_school_news_action);
                holder.action.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TeacherNews result = newsList.get(position);
            holder.author.setText(result.getCreatorName());
            holder.title.setText(result.getNewsTitle());
            holder.time.setText(result.getReleaseTime());

            return convertView;
        }

        class ViewHolder {
            TextView title;
            TextView time;
            TextView author;
            ImageView action;
            ImageView userPhoto;
        }
    }

    /**
     * The position is stored first so that onOtherButtonClick and the delete reply act on the same
     * row; the sheet's only other button sits at index 0.
     */
    public void showActionSheet(int position) {
        selectedIndex = position;
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            deleteSchoolNews(schoolNewsList.get(selectedIndex));
        }
    }

    private void deleteSchoolNews(TeacherNews schoolNews) {
        // Sends the notice type id, the current user id, the user name and the notice id, all as
        // strings.
        requestWebService("NoticeServiceImpl", "deleteNoticeLog", new String[]{schoolNews.getTypeId() + "", Session.getUser().getUserId() + "", Session.getUser().getUserName(), schoolNews.getNoticeId()}, onDeleteNewsListener);
    }

    /**
     * Follows the same state handling as the page callback, but on isSuccess it removes the stored
     * row locally instead of reloading the list.
     */
    private BaseWebservice.OnCallbackListener onDeleteNewsListener = new BaseWebservice.OnCallbackListener() {

        @Override
        public void onCallback(Object result, int state) {
            switch (state) {
                case -1:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 0:
                    dismissLoadingDialog();
                    showCustomToast("网络连接失败");
                    break;
                case 1:
                    try {
                        if (result != null && !result.equals("null")) {
                            JSONObject jo = new JSONObject(result.toString());
                            if (jo.getBoolean("isSuccess")) {
                                dismissLoadingDialog();
                                showCustomToast("删除成功");
                                schoolNewsList.remove(selectedIndex);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                dismissLoadingDialog();
                                showCustomToast("删除出错，请重试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                    break;
                default:
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Pull-to-refresh restarts at page 1 and sets isRefresh, so the reply replaces the rows
     * instead of appending to them.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        isRefresh = true;
        loadData();
    }
}
