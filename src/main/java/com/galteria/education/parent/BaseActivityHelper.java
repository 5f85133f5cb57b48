/*
 * Holds the operations that BaseActivity, BaseFragment and other holders of an instance share.
 * Each instance owns a lazily made ProgressDialog bound to its context, starts a fresh
 * WebServiceAsyncTask per request and shows short toasts. The static menu checks look up a fixed
 * table by the Session user's type id, so their answers follow whoever is logged in.
 */
package com.galteria.education.parent;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Spinner;
import android.widget.Toast;

import com.galteria.education.parent.model.SpinnerItem;
import com.galteria.education.parent.model.SysUser;
import com.galteria.education.parent.utils.Session;
import com.galteria.education.parent.webservice.BaseWebservice;
import com.galteria.education.parent.webservice.WebServiceAsyncTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseActivity、BaseFragment和适配器共用的操作：WebService请求、加载框、提示、菜单权限
 */
public class BaseActivityHelper {
    /**
     * 各角色（2 家长，3 老师）可用的菜单及其操作
     */
    private static final Map<Integer, Map<String, List<String>>> MENUS = new HashMap<Integer, Map<String, List<String>>>();

    static {
        Map<String, List<String>> parent = new HashMap<String, List<String>>();
        // Keys are the menu codes checkMenu accepts; each list holds the operations
        // checkMunuOperate allows under that menu.
        parent.put("MAILBOX", Arrays.asList("INSERT"));
        parent.put("MESSAGE_BOARD", Arrays.asList("INSERT"));
        parent.put("HEALTH_REMIND", Arrays.asList("INSERT"));
        // An empty list still grants the menu itself, so a parent passes
        // checkMenu("WEEK_EVALUATE") but neither INSERT nor UPDATE on it.
        parent.put("WEEK_EVALUATE", Arrays.<String>asList());
        parent.put("TEACHER_NOTICE", Arrays.<String>asList());
        MENUS.put(2, parent);
        Map<String, List<String>> teacher = new HashMap<String, List<String>>();
        teacher.put("MAILBOX", Arrays.asList("INSERT"));
        teacher.put("MESSAGE_BOARD", Arrays.asList("INSERT"));
        teacher.put("HEALTH_REMIND", Arrays.asList("INSERT"));
        teacher.put("WEEK_EVALUATE", Arrays.asList("INSERT", "UPDATE"));
        teacher.put("TEACHER_NOTICE", Arrays.asList("INSERT", "UPDATE"));
        MENUS.put(3, teacher);
    }

    private final Context context;
    private ProgressDialog loadingDialog;

    public BaseActivityHelper(Context context) {
        this.context = context;
    }

    public void requestWebService(String serviceName, String methodName, Object[] params,
                                  BaseWebservice.OnCallbackListener listener) {
        // A new task per call, since an AsyncTask can be executed only once; the listener gets the
        // outcome through that task.
        new WebServiceAsyncTask(serviceName, methodName, params, listener).execute();
    }

    public void showLoadingDialog(String msg) {
        // One dialog is reused for the helper's lifetime; a later call only swaps the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing if no dialog was made yet or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showCustomToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 当前用户是否有该菜单 */
    public static boolean checkMenu(String menuCode) {
        return menus().containsKey(menuCode);
    }

    /** 当前用户在该菜单下是否可以做该操作（INSERT、UPDATE） */
    public static boolean checkMunuOperate(String menuCode, String operate) {
        List<String> operates = menus().get(menuCode);
        // Example: a teacher (type 3) with "TEACHER_NOTICE" and "UPDATE" gives true; an unknown
        // menu code gets null here and so false.
        return operates != null && operates.contains(operate);
    }

    private static Map<String, List<String>> menus() {
        SysUser user = Session.getUser();
        Map<String, List<String>> menus = user == null ? null : MENUS.get(user.getUserTypeId());
        // With no logged-in user, or a type id missing from MENUS, an empty map comes back, so
        // every check is false.
        return menus == null ? new HashMap<String, List<String>>() : menus;
    }

    /** 下拉框选中项的值 */
    public static String getSelSpinnerVal(Spinner spinner) {
        // The spinner's adapter must hold SpinnerItem objects or the cast fails; with no selection
        // "" is returned.
        SpinnerItem item = (SpinnerItem) spinner.getSelectedItem();
        return item == null ? "" : item.getId();
    }
}
