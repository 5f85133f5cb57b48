// Stand-in for the Android-PickerView popups (com.pickerview, not served by any registry), written from its callers.
package com.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * 单列选项弹窗：用户在滚轮中选一项，点“确定”后回调 onOptionsSelect(选中下标, 0, 0)。
 * 列表为空时“确定”只关闭弹窗。
 */
public class OptionsPopupWindow extends PopupWindow {

    /** 点击“确定”时回调；单列时 option2、options3 为 0 */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker picker;
    private int count;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        PickerFrame.install(this, picker, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (count > 0 && optionsSelectListener != null) {
                    // Only one column exists in this stub, so option2 and options3 are always 0,
                    // unlike the library's popup, which can also report the picks of a second and
                    // third linked column.
                    optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0);
                }
            }
        });
    }

    /** 设置选项（取当前内容） */
    public void setPicker(ArrayList<String> options) {
        count = options == null ? 0 : options.size();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(count - 1, 0));
        picker.setDisplayedValues(count > 0 ? options.toArray(new String[count]) : new String[] {""});
        picker.setWrapSelectorWheel(false);
    }

    /** 设置初始选中的下标 */
    public void setSelectOptions(int option1) {
        picker.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }
}
