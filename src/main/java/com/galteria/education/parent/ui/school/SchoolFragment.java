/*
 * Builds the school tab: a grid of five tiles, each opening a screen, plus a headmaster mail row
 * and a header share button. onCreateView inflates the layout, looks up the views, wires the row
 * and share listeners, and registers a pre-draw listener. On the first draw pass, that listener
 * sizes the grid from the measured root and installs a MainGridAdapter of GridIconItems, with this
 * fragment as the click listener. initData installs a SimpleAdapter built from the icon and name
 * maps that constructSchool fills.
 */
package com.galteria.education.parent.ui.school;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.MainGridAdapter;
import com.galteria.education.parent.bean.GridIconItem;
import com.galteria.education.parent.model.SchoolItem;
import com.galteria.education.parent.ui.school.schoolfood.SchoolDailyFoodActivity;
import com.galteria.education.parent.ui.school.schoolinfo.SchoolIntroduceActivity;
import com.galteria.education.parent.ui.school.schoolmasteremail.HeadmasterMailActivity;
import com.galteria.education.parent.ui.school.schoolnotice.SchoolNewsActivity;
import com.galteria.education.parent.ui.school.schoolphoto.SchoolPhotoActivity;
import com.galteria.education.parent.utils.AppUtil;
import com.galteria.education.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class SchoolFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Assigned in findViewById; its adapter is set either in the pre-draw listener or in initData.
     */
    GridView gv = null;
    /**
     * constructSchool fills this list and al in the same order, one SchoolItem and one icon/name
     * map per tile.
     */
    List<SchoolItem> schoolItems = null;
    ArrayList<HashMap<String, Object>> al = null;
    RelativeLayout rltt_master_email;
    private HeaderView headerView;
    /**
     * The system makes the fragment again through this one when it restores it. The tab needs
     * no activity of its own: it opens screens through getActivity().
     */
    public SchoolFragment() {
        this(BaseApplication.getInstance(), null, null);
    }

    /**
     * All three arguments go straight to BaseFragment.
     */
    public SchoolFragment(BaseApplication baseApplication, Activity context,
                          Context mContext) {
        super(baseApplication, context, mContext);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Set after the first pre-draw pass so the grid adapter is built once; the listener itself
     * stays registered and runs on every later draw.
     */
    boolean hasMeasured = false;
    @SuppressLint("ValidFragment")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_school, container, false);
        // Views must be looked up before setListener, which attaches listeners to
        // rltt_master_email and headerView.
        findViewById();
        setListener();
        ViewTreeObserver vto =mView.getViewTreeObserver();
        // Builds the grid once, after the view has been measured
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if(!hasMeasured){
                    // The space left for the grid is the measured root height minus
                    // AppUtil.dip2px(getContext(), 50); a 1000px root with a 150px result leaves
                    // 850px.
                    int height = mView.getMeasuredHeight()-(int) AppUtil.dip2px(getContext(),50);
                    int width = mView.getMeasuredWidth();
                    // setGridViewAttr receives the grid and the space available, and returns the
                    // item height handed to MainGridAdapter.
                    int itemHeight= AppUtil.setGridViewAttr(getContext(),gv,height,width);
                    // Tiles in display order; each pairs a label and an icon with the activity
                    // class that onItemClick starts.
                    List<GridIconItem> list = new ArrayList<GridIconItem>();
                    list.add(new GridIconItem("学校介绍", R.mipmap.ic_xuexiao_jieshao, SchoolIntroduceActivity.class));
                    list.add(new GridIconItem("校园相册", R.mipmap.ic_xuexiao_xiaoyuanxiangce, SchoolPhotoActivity.class));
                    list.add(new GridIconItem("每日食谱", R.mipmap.ic_xuexiao_shipu, SchoolDailyFoodActivity.class));
                    list.add(new GridIconItem("校园通知", R.mipmap.ic_xuexiao_xuexiaotongzhi, SchoolNewsActivity.class));
                    list.add(new GridIconItem("校长信箱", R.mipmap.ic_xuexiao_xiaozhangxinxiang, HeadmasterMailActivity.class));
                    gv.setAdapter(new MainGridAdapter(getContext(),list,itemHeight));
                    gv.setOnItemClickListener(SchoolFragment.this);

                    hasMeasured = true;
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
        return mView;
    }

    protected void findViewById() {
        gv = (GridView) mView.findViewById(R.id.gv_school);
        rltt_master_email = (RelativeLayout) mView.findViewById(R.id.rltt_master_email);
        headerView = (HeaderView) mView.findViewById(R.id.headerview) ;
    }

    /**
     * Hides the mail row unless checkMenu("MAILBOX") returns true.
     */
    private void initView() {
        if(!checkMenu("MAILBOX")){
            rltt_master_email.setVisibility(View.GONE);
        }
    }

    protected void setListener() {
        rltt_master_email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens SchoolMasterEmailActivity through BaseFragment's startActivity helper.
                startActivity(SchoolMasterEmailActivity.class);
            }
        });
        headerView.setOnShareClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare();
					}
				});

    }

    @Override
    protected void initData() {
        constructSchool();

        // Each map's "icon" value goes to tv_classes_itemImage and its "name" value to
        // tv_classes_itemText in the classes_items layout.
        SimpleAdapter sa = new SimpleAdapter(getActivity(), al,
                R.layout.classes_items, new String[]{"icon", "name"},
                new int[]{R.id.tv_classes_itemImage, R.id.tv_classes_itemText});
        gv.setAdapter(sa);
        gv.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter item must be a GridIconItem; its mClass is the screen that gets started.
        GridIconItem item = (GridIconItem) parent.getAdapter().getItem(position);
        startActivity(item.mClass);
    }

    public void constructSchool() {
        // Three parallel lists indexed together, where entry i of each describes the same tile, so
        // a new tile must be appended to all three.
        List<Integer> resIdList = new ArrayList<Integer>();
        List<String> namesList = new ArrayList<String>();
        List<Class> classesList = new ArrayList<Class>();

        resIdList.add(R.mipmap.ic_xuexiao_jieshao);
        namesList.add("学校介绍");
        classesList.add(SchoolIntroduceActivity.class);
        resIdList.add(R.mipmap.ic_xuexiao_xiaoyuanxiangce);
        namesList.add("校园相册");
        classesList.add(SchoolPhotoActivity.class);

        resIdList.add(R.mipmap.ic_xuexiao_shipu);
        namesList.add("每日食谱");
        classesList.add(SchoolDailyFoodActivity.class);
        resIdList.add(R.mipmap.ic_xuexiao_xuexiaotongzhi);
        namesList.add("校园通知");
        classesList.add(SchoolNewsActivity.class);

        resIdList.add(R.mipmap.ic_xuexiao_xiaozhangxinxiang);
        namesList.add("校长信箱");
        classesList.add(HeadmasterMailActivity.class);

        // Fresh lists are made on each call, so calling again replaces the tiles instead of
        // appending.
        schoolItems = new ArrayList<SchoolItem>();
        al = new ArrayList<HashMap<String, Object>>();


        // resIdList drives the count and the other two lists are read at the same index, so all
        // three must have the same size.
        for (int i = 0; i < resIdList.size(); i++) {
            SchoolItem schoolItem = new SchoolItem(resIdList.get(i),
                    namesList.get(i), classesList.get(i));
            schoolItems.add(schoolItem);
            // These keys must match the "icon" and "name" entries in initData's from array.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("icon", resIdList.get(i));
            map.put("name", namesList.get(i));
            al.add(map);
        }

    }
}
