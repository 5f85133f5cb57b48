/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view height on
 * every global layout pass, and reports only changes of state. The factory attaches to the
 * activity's content view. The listener may be set later; checks made before that only update the
 * stored state.
 */
package com.galteria.education.parent.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听Activity的软键盘弹出和收起：可见区域比根布局矮了四分之一以上就算键盘弹出。
 * 用法：KeyboardLayout.assistActivity(activity).setOnKeyboardStateChangeListener(...)。
 */
public class KeyboardLayout {

    private final View mContentView;
    private boolean mKeyboardShown = false;
    private OnKeyboardStateChangeListener mListener;

    public static KeyboardLayout assistActivity(Activity activity) {
        return new KeyboardLayout(activity.findViewById(android.R.id.content));
    }

    private KeyboardLayout(View contentView) {
        mContentView = contentView;
        // Registering in the constructor means detection starts as soon as assistActivity returns.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    public void setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener listener) {
        mListener = listener;
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int fullHeight = mContentView.getRootView().getHeight();
        // With a 1920-pixel root view, the keyboard counts as shown once more than 480 pixels are
        // hidden. A visible bottom of 1000 hides 920 pixels, so shown is true.
        boolean shown = fullHeight - visible.bottom > fullHeight / 4;
        // Comparing with the last state makes each callback fire once per change, not on every
        // layout pass.
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (mListener != null) {
                if (shown) {
                    mListener.onKeyboardShow();
                } else {
                    mListener.onKeyboardHide();
                }
            }
        }
    }

    public interface OnKeyboardStateChangeListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
