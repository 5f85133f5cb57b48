/*
 * Builds a dialog fragment whose content is created in code: an optional image above a line of
 * message text, with the image's frame animation started if it has one. newInstance stores the
 * image resource id and the message in the arguments bundle, and onCreateDialog reads them back.
 * Because the values live in the arguments, they survive the fragment being recreated.
 */
package com.galteria.education.parent.utils.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 进度对话框：一张图片（帧动画会自动播放）加一行提示文字。
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String ARG_DRAWABLE_ID = "drawableId";
    private static final String ARG_MESSAGE = "message";

    /**
     * Use this instead of the constructor; a drawableId of 0 shows no image.
     */
    public static ProgressDialogFragment newInstance(int drawableId, String msg) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DRAWABLE_ID, drawableId);
        args.putString(ARG_MESSAGE, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        // Bundle.getInt returns 0 when no id was stored, so 0 also serves as the "no image" value.
        int drawableId = getArguments().getInt(ARG_DRAWABLE_ID);
        if (drawableId != 0) {
            ImageView image = new ImageView(getActivity());
            image.setImageResource(drawableId);
            Drawable drawable = image.getDrawable();
            // Only a frame animation needs an explicit start; any other drawable is shown as it
            // is.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            content.addView(image);
        }
        TextView message = new TextView(getActivity());
        message.setText(getArguments().getString(ARG_MESSAGE));
        content.addView(message);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
