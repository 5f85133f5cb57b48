/*
 * Wraps a title-less dialog, built once in the constructor, that shows a fixed loading text with
 * padding and can be shown and hidden repeatedly.
 */
package com.galteria.education.parent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * 模态的"正在加载"对话框：showDialog显示，dissmissDialog关闭；点外部不关闭，返回键可以关闭。
 */
public class DialogMessage {

    private Dialog mDialog;

    public DialogMessage(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView message = new TextView(context);
        // 20dp of padding converted to pixels, e.g. 60px at density 3.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("正在加载...");
        mDialog.setContentView(message);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dissmissDialog() {
        // Checks first, so calling it while nothing is shown does nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
