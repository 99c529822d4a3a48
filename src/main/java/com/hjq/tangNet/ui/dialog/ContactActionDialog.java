/*
 * Builds a bottom-level dialog that shows a contact's name and QR code image, with a close button.
 * The caller constructs the builder, then calls setContact before showing it.
 */
package com.hjq.tangNet.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.common.BaseDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * A publisher's WeChat contact: the name and the WeChat QR code to scan.
 */
public class ContactActionDialog {

    /**
     * Extends the shared BaseDialog builder, so showing, dismissing and activity access come from
     * there.
     */
    public static final class ContactActionBuilder extends BaseDialog.BaseDialogBuilder<ContactActionBuilder> {

        private final TextView nameView;
        private final ImageView codeView;

        public ContactActionBuilder(RxAppCompatActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_contact_action);
            nameView = findViewById(R.id.tv_name);
            codeView = findViewById(R.id.iv_qr_code);
            // The close icon only dismisses; no result is reported.
            findViewById(R.id.iv_quit).setOnClickListener(v -> dismiss());
        }

        /**
         * Needs a non-null contact. The QR image loads asynchronously through Glide into codeView,
         * tied to the builder's activity.
         */
        public ContactActionBuilder setContact(ConstantBean contact) {
            nameView.setText(contact.getName());
            Glide.with(getActivity()).load(contact.getQc_code()).into(codeView);
            return this;
        }
    }
}
