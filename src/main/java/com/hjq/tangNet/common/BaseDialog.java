/*
 * Builds a BasicDialog from settings collected through chained setters. setContentView inflates
 * the layout, the other setters store values, and create applies them to a new dialog and its
 * window. show creates the dialog on first use and reuses it afterwards, while dismiss and
 * autoDismiss act only once a dialog exists. The type parameter B is the concrete builder type, so
 * each setter can return it for chaining.
 */
package com.hjq.tangNet.common;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.hjq.base.BasicDialog;
import com.hjq.toast.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.welbeno.tangNet.R;

/**
 *    desc   : 项目中的 Dialog 基类，对话框由 {@link BaseDialogBuilder} 组装
 */
public final class BaseDialog {

    private BaseDialog() {}

    @SuppressWarnings("unchecked")
    public static class BaseDialogBuilder<B> {

        private final RxAppCompatActivity mActivity;
        private BasicDialog mDialog;
        private View mContentView;
        private int mAnimStyle = 0;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public BaseDialogBuilder(RxAppCompatActivity activity) {
            mActivity = activity;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout without attaching lets the layout root
            // keep its own layout_ attributes; this must run before findViewById or create, which
            // read mContentView.
            mContentView = LayoutInflater.from(mActivity).inflate(id, new android.widget.FrameLayout(mActivity), false);
            // The cast is unchecked and holds only when B is the runtime class of this builder.
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        /**
         * Searches the inflated content, so setContentView must have run first; it works before
         * create.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public RxAppCompatActivity getActivity() {
            return mActivity;
        }

        public String getString(@StringRes int id) {
            return mActivity.getString(id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(mActivity, id);
        }

        public <S> S getSystemService(Class<S> cls) {
            return ContextCompat.getSystemService(mActivity, cls);
        }

        public void toast(@StringRes int id) {
            ToastUtils.show(getString(id));
        }

        public BasicDialog getDialog() {
            return mDialog;
        }

        public BasicDialog create() {
            // Each call builds a fresh dialog, so settings changed after create reach the screen
            // only through another create; show skips this step when a dialog already exists.
            mDialog = new BasicDialog(mActivity, R.style.BaseDialogStyle);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A bottom-anchored dialog stretches across the screen like a sheet; any other
                // gravity keeps the content's own width.
                params.width = mGravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = mGravity;
                // Zero means no animation was chosen, so the window's existing animation setting
                // is left untouched.
                if (mAnimStyle != 0) {
                    params.windowAnimations = mAnimStyle;
                }
                window.setAttributes(params);
            }
            return mDialog;
        }

        public BasicDialog show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /** 点击后自动消失 */
        public void autoDismiss() {
            dismiss();
        }
    }
}
