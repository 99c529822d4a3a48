/*
 * Shows a modal confirm box whose two buttons forward the user's choice to a Listener. Set the
 * listener with setAgreeListener before calling show(). With no listener set, both buttons only
 * close the dialog.
 */
package com.hjq.tangNet.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.welbeno.tangNet.R;

/**
 *    desc   : 首次启动的用户协议与隐私政策确认框
 */
public final class AgreeDialog {

    /**
     * Read when a button is tapped, not when show() runs, so a listener set after show() still
     * gets the choice.
     */
    private Listener mListener;

    public void setAgreeListener(Listener listener) {
        mListener = listener;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.agree_title)
                .setMessage(R.string.agree_content)
                .setCancelable(false)
                .setPositiveButton(R.string.agree_yes, (dialog, which) -> {
                    // Both button handlers check for null, so show() works without a listener.
                    if (mListener != null) {
                        mListener.agree();
                    }
                })
                .setNegativeButton(R.string.agree_no, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.no();
                    }
                })
                .show();
    }

    public interface Listener {

        /** 同意 */
        void agree();

        /** 不同意 */
        void no();
    }
}
