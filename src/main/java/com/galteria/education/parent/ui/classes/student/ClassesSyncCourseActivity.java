/*
 * Shows a horizontal list of classes with the students of one class listed below it, loading both
 * through the presenter. onCreate requests the classes; bindAdapter, once given them, selects the
 * first class and requests its students, which arrive through refulshStudent. Pull-to-refresh
 * reloads the class held in classId. Tapping a student opens StudentInfoActivity read-only, and a
 * long press opens a bottom popup offering edit, delete or cancel. The class names and ids are
 * also copied into two static lists that StudentInfoActivity reads for its class picker, matched
 * by index.
 */
package com.galteria.education.parent.ui.classes.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galteria.education.parent.JcBaseActivity;
import com.galteria.education.parent.R;
import com.galteria.education.parent.adapter.ClssesListAdapter;
import com.galteria.education.parent.adapter.StudentsAdapter;
import com.galteria.education.parent.bean.Classes;
import com.galteria.education.parent.bean.Student;
import com.galteria.education.parent.ui.classes.student.presenter.ClassesSyncPresenter;
import com.galteria.education.parent.utils.DPUtil;
import com.galteria.education.parent.widget.AutoLoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级模块：学生
 */
public class ClassesSyncCourseActivity extends JcBaseActivity<ClassesSyncPresenter> {

    /**
     * Parallel lists: index i of classesName and index i of classIds describe the same class, and
     * StudentInfoActivity turns a picker position into an id through that shared index.
     */
    public static List<String> classesName = new ArrayList<>();
    public static List<Integer> classIds = new ArrayList<>();
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    @Bind(R.id.list)
    AutoLoadListView listView;
    private StudentsAdapter adapter;
    @Bind(R.id.classes_list)
    RecyclerView classes_list;
    private ClssesListAdapter mAdapter;
    private Map<String, List<Student>> classMap = new HashMap<>();
    /**
     * The class whose students are shown; fulsh reloads this id, so each path that requests
     * another class also updates it.
     */
    int classId;
    /**
     * The list last given to refulshStudent; the item click reads the photo by position, so it
     * must stay in step with the adapter's data.
     */
    List<Student> thisStus;
    /**
     * When classMap has no entry for the tapped class, this requests that class's students and
     * records its id, so a later refresh reloads the same class.
     */
    ClssesListAdapter.OnClassesClickListener mClassesClickListener = new ClssesListAdapter.OnClassesClickListener() {
        @Override
        public void onClick(Classes classes, View view) {
            Log.e(TAG, "onClick: ");
            List<Student> thisClass = classMap.get(classes.classesId);
            if (thisClass == null) {
                mPersenter.getStudentListById(classes.classesId+"");
                classId = classes.classesId;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_sync_course);
        ButterKnife.bind(this);
        // Only the classes are requested here; students are first requested from bindAdapter.
        mPersenter.getClassesList();
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fulsh();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The "type" extra false opens the details read-only; the id comes from the
                // adapter and the photo url from thisStus at the same position.
                Intent intent = new Intent(ClassesSyncCourseActivity.this, StudentInfoActivity.class);
                intent.putExtra("type", false);
                intent.putExtra("stuId", adapter.getItemId(i) + "");
                intent.putExtra("picUrl", thisStus.get(i).photo);
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true marks the long press as handled.
                showPopupwindow(i);
                return true;
            }
        });
    }

    /**
     * Builds a popup that fills the screen width, is 200dp high and sits at the bottom. position
     * is captured by the edit and delete handlers, so both act on the row that was long-pressed.
     */
    public void showPopupwindow(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_popupwindow, null);
        RelativeLayout op1 = (RelativeLayout) view.findViewById(R.id.option_edit);
        RelativeLayout op2 = (RelativeLayout) view.findViewById(R.id.option_delete);
        RelativeLayout op3 = (RelativeLayout) view.findViewById(R.id.option_cancel);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        final PopupWindow popupWindow = new PopupWindow(view, width, DPUtil.dip2px(this, 200));

        op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(ClassesSyncCourseActivity.this, StudentInfoActivity.class);
                // The "type" extra true makes StudentInfoActivity open directly in edit mode.
                intent.putExtra("type", true);
                intent.putExtra("stuId", adapter.getItemId(position) + "");
                startActivity(intent);
            }
        });
        op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion goes through the presenter with the adapter's id for the pressed row;
                // the popup closes right after the request.
                mPersenter.deleteStu(adapter.getItemId(position) + "");
                popupWindow.dismiss();
            }
        });
        op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //选择外面能够 让他消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        backgroundAlpha(0.7f);//透明度
        // PopupWindow needs a background drawable for outside touches and back presses to dismiss
        // it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(swipe_container, Gravity.BOTTOM, 0, 0);
        // Every way of closing the popup (each of the three options or an outside touch) ends
        // here, so the dimming applied above is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }


        });
    }

    /**
     * Sets the whole window's alpha: 1 is fully opaque and 0.7 dims it while the popup is open.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha; //0.0-1.0

        getWindow().setAttributes(lp);

    }

    /**
     * data must hold at least one class, because the first one becomes the selected class and its
     * students are requested at once.
     */
    public void bindAdapter(List<Classes> data) {
        mAdapter = new ClssesListAdapter(this, data, mClassesClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classes_list.setLayoutManager(manager);
        // Each item gets 32 pixels on both left and right, so neighbouring items end up 64 pixels
        // apart.
        int spacingInPixels = 32;
        classes_list.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        classes_list.setAdapter(mAdapter);
        classId = data.get(0).classesId;
        mPersenter.getStudentListById(classId + "");
        // Refilled on each load, so a second visit does not list the classes twice.
        classesName.clear();
        classIds.clear();
        // Both lists are filled in the same loop, which keeps their indexes aligned.
        for (int i = 0; i < data.size(); i++) {
            classesName.add(data.get(i).classesName);
            classIds.add(data.get(i).classesId);
        }
    }

    /**
     * thisStus and the adapter are replaced together, so a list position refers to the same
     * student in both.
     */
    public void refulshStudent(List<Student> data) {
        thisStus = data;
        adapter = new StudentsAdapter(this, data);
        listView.setAdapter(adapter);
    }

    public void fulsh() {
        mPersenter.getStudentListById(classId + "");
    }

    /**
     * startRefulsh and stopRefush show and hide the swipe container's spinner.
     */
    public void startRefulsh() {
        swipe_container.setRefreshing(true);
    }

    public void stopRefush() {
        swipe_container.setRefreshing(false);
    }

    /**
     * Adds horizontal spacing around each item of the classes list.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {

            this.space = space;

        }


        @Override

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Only left and right are set; the top and bottom offsets stay 0, which suits the
            // horizontal layout.
            outRect.left = space;

            outRect.right = space;

        }
    }
}
