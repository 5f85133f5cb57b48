/*
 * Dialog fragment that builds, in code, a panel of buttons anchored to the bottom of the screen
 * from values a Builder puts into its arguments bundle. The Builder collects the titles, the
 * outside-touch setting and the listener. Its show method creates the fragment, sets the arguments
 * and listener, and adds it under the tag actionSheet. Option buttons clear isCancel before
 * dismissing, so onDismiss, which runs for every way of closing, can tell an option choice from a
 * cancel.
 */
package com.galteria.education.parent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 从屏幕底部弹出的选项框：若干选项按钮加一个取消按钮。
 * 点选项回调onOtherButtonClick(按setOtherButtonTitles顺序从0开始的下标)，关闭时回调onDismiss，
 * 取消、返回键或点外部关闭时isCancel为true。用createBuilder(...)...show()弹出。
 */
public class ActionSheet extends DialogFragment {

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    /**
     * Set directly by Builder.show and not stored in the arguments, so a fragment recreated by the
     * system has no listener and reports nothing.
     */
    private ActionSheetListener mListener;
    /**
     * Starts true and is set false only by an option click, so the cancel button, Back and outside
     * touches all report isCancel as true.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        // Null when setOtherButtonTitles was never called; then only the cancel button is shown.
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                final int index = i;
                Button button = new Button(getActivity());
                button.setText(titles[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismiss so the onDismiss callback, whenever it runs,
                        // reports a choice rather than a cancel.
                        isCancel = false;
                        dismiss();
                        if (mListener != null) {
                            // index is the button's position in the titles array; e.g. the second
                            // title gives 1.
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                    }
                });
                panel.addView(button);
            }
        }
        Button cancel = new Button(getActivity());
        cancel.setText(args.getString(ARG_CANCEL_TITLE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves isCancel true, so the listener sees a cancel.
                dismiss();
            }
        });
        panel.addView(cancel);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // False unless the Builder's setter turned it on.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE));
        Window window = dialog.getWindow();
        // Bottom gravity, with full width and content height, places the panel along the bottom
        // edge, stretched across the window width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog closes, so it is the one place the listener learns of
        // closing.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {

        private FragmentManager mFragmentManager;
        /**
         * Default cancel label used when setCancelButtonTitle is not called.
         */
        private String mCancelButtonTitle = "取消";
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        /**
         * Titles keep their order, and that order defines the indexes passed to
         * onOtherButtonClick.
         */
        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call creates and shows a new fragment, so calling it twice shows two sheets under
         * the same tag.
         */
        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            actionSheet.mListener = mListener;
            actionSheet.show(mFragmentManager, "actionSheet");
            return actionSheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
