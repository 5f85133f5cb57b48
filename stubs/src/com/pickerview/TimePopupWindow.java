// Stand-in for the Android-PickerView popups (com.pickerview, not served by any registry), written from its callers.
package com.pickerview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择弹窗：用户在 DatePicker 中选日期，点“确定”后回调 onTimeSelect（当天 00:00）。
 */
public class TimePopupWindow extends PopupWindow {

    /** 选择的字段 */
    public enum Type {
        YEAR_MONTH_DAY
    }

    /** 点击“确定”时回调 */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker datePicker;
    private OnTimeSelectListener timeSelectListener;

    /**
     * The type argument is ignored and only a date is ever picked; in Android-PickerView the Type
     * chooses which wheels, such as hours and minutes, are shown.
     */
    public TimePopupWindow(Context context, Type type) {
        super(context);
        if (Build.VERSION.SDK_INT >= 21) {
            // 滚轮样式（Material 默认是整月日历）
            datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        } else {
            datePicker = new DatePicker(context);
        }
        datePicker.setCalendarViewShown(false);
        PickerFrame.install(this, datePicker, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dismiss();
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(c.getTime());
                }
            }
        });
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    /** 以 date 为初始日期显示 */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        showAtLocation(parent, gravity, x, y);
    }
}
