/*
 * Shows three section icons in a grid and opens ChildBookActivity for the tapped one, passing that
 * section's id as the "earlyEdu" extra. onCreateView inflates the layout and finds the views, then
 * initData calls constructClasses, which fills al and classesItems, before building the grid
 * adapter over al. A grid position indexes both classesItems and the index array, so their orders
 * must match.
 */
package com.galteria.education.parent.ui.earlyeducation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.galteria.education.parent.BaseApplication;
import com.galteria.education.parent.BaseFragment;
import com.galteria.education.parent.R;
import com.galteria.education.parent.model.ClassesItem;
import com.galteria.education.parent.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 早教fragment
 *
 */
@SuppressLint("ValidFragment")
public class EarlyEduFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    GridView gv = null;
    ArrayList<HashMap<String, Object>> al = null;
    List<ClassesItem> classesItems = null;
    /**
     * Section id per grid position, in the order constructClasses adds items: position 0 sends 98,
     * position 1 sends 64 and position 2 sends 99.
     */
    private int[] index = { 98, 64, 99 };// 童书馆,锦程乐园,故事汇
    /**
     * The system makes the fragment again through this one when it restores it. The tab needs
     * no activity of its own: it opens screens through getActivity().
     */
    public EarlyEduFragment() {
        this(BaseApplication.getInstance(), null, null);
    }

    public EarlyEduFragment(BaseApplication application, Activity mActivity, Context mContext) {
        super(application, mActivity, mContext);
    }
    private HeaderView mHeaderView;
    @SuppressLint("ValidFragment")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_earlyedu, container, false);
        findViewById();
        initData();
        return mView;
    }

    @Override
    protected void initData() {
        constructClasses();
        // Binds only the resource id stored under "icon" to the view tv_earlyedu_itemImage. The
        // names go into ClassesItem but are not passed to the grid.
        SimpleAdapter sa = new SimpleAdapter(getActivity(), al, R.layout.earlyedu_items,new String[] { "icon" }, new int[] { R.id.tv_earlyedu_itemImage });
        gv.setAdapter(sa);
        gv.setOnItemClickListener(this);
    }

    private void findViewById() {
        gv = (GridView) mView.findViewById(R.id.gv_early_edu);
        mHeaderView = (HeaderView) mView.findViewById(R.id.headerview);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both the activity class and the section id are looked up by the tapped position; all
        // three items currently open ChildBookActivity.
        Class cls = classesItems.get(position).getActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("earlyEdu", index[position]);
        startActivity(cls, bundle);
    }
    public void constructClasses() {
        List<Integer> resIdList = new ArrayList<>();
        List<String> namesList = new ArrayList<>();
        List<Class> classesList = new ArrayList<>();
        resIdList.add(R.mipmap.ic_tongshuguan);
        namesList.add("童书馆");
        classesList.add(ChildBookActivity.class);
        resIdList.add(R.mipmap.ic_jinchengleyuan);
        namesList.add("锦程乐园");
        classesList.add(ChildBookActivity.class);
        resIdList.add(R.mipmap.ic_gushihui);
        namesList.add("故事汇");
        classesList.add(ChildBookActivity.class);
        classesItems = new ArrayList<ClassesItem>();
        al = new ArrayList<HashMap<String, Object>>();
        // The three lists are filled in step, so index i describes one item. A fourth item would
        // also need a fourth entry in the index array, or onItemClick would go out of bounds for
        // it.
        for (int i = 0; i < resIdList.size(); i++) {
            ClassesItem classesItem = new ClassesItem(resIdList.get(i), namesList.get(i),classesList.get(i));
            classesItems.add(classesItem);
            HashMap<String, Object> map = new HashMap<>();
            map.put("icon", resIdList.get(i));
            al.add(map);
        }
    }
}
