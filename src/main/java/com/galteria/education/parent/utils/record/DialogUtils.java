/*
 * Shows and removes one ProgressDialogFragment in a FragmentActivity. The shared dialogTag links
 * the two calls: showProgressDialog adds the fragment under that tag, and removeDialog finds it
 * again by the same tag.
 */
package com.galteria.education.parent.utils.record;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galteria.education.parent.utils.fragment.ProgressDialogFragment;

public class DialogUtils {


    /**
     * The tag is public and mutable, so removeDialog only finds a dialog that was shown while the
     * tag had the same value.
     */
    public static String dialogTag = "dialog";

    public static ProgressDialogFragment showProgressDialog(Context context, int drawableID, String progressmsg) {
        // The context must be a FragmentActivity. Otherwise this cast throws ClassCastException,
        // which propagates here but is caught and printed in removeDialog.
        FragmentActivity activity = (FragmentActivity) context;
        ProgressDialogFragment newFragment = ProgressDialogFragment.newInstance(drawableID, progressmsg);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        newFragment.show(ft, dialogTag);
        return newFragment;

    }


    public static void removeDialog(Context context) {
        try {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
            if (prev != null) {

                ft.remove(prev);
            }
            ft.disallowAddToBackStack();
            // This commits even after the activity has saved its state, and it also commits an
            // empty transaction when no dialog was found.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
