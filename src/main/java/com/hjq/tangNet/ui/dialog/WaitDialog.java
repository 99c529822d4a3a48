/*
 * Builds a blocking wait dialog with an optional message line, shown with the toast animation. The
 * user cannot cancel it by the back key or an outside touch, so the code that shows it must also
 * dismiss it. Both message setters end in setMessage, which shows the text or hides the view.
 */
package com.hjq.tangNet.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 *
 * 等待弹窗
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.BaseDialogBuilder<Builder> {

        private final TextView messageView;

        public Builder(RxAppCompatActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            // 点击外部不可取消
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            messageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            // A null text sets the view to GONE so that no blank row is left under the spinner
            // area.
            messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Resolves the string resource first and then goes through setMessage.
         */
        public Builder setMessageRes(@StringRes int id) {
            return setMessage(getString(id));
        }
    }
}
