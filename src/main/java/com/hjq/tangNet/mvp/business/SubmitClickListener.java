/*
 * Guards submission by checking the logo, the license and the agreement checkbox in that order.
 * The first missing item produces a toast and ends the click. Only when all three pass does
 * compressAndUpload start; shop photos are not required.
 */
package com.hjq.tangNet.mvp.business;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EnterBusinessCheckPictureActivity name;

    SubmitClickListener(EnterBusinessCheckPictureActivity enterBusinessCheckPictureActivity) {
        name = enterBusinessCheckPictureActivity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(name.logoUrl)) {
            name.toast("请上传logo");
            return;
        }
        if (TextUtils.isEmpty(name.licenseUrl)) {
            name.toast("请上传营业执照");
            return;
        }
        if (!name.agreeCheckBox.isChecked()) {
            name.toast("请同意用户协议条款");
            return;
        }
        name.compressAndUpload();
    }
}
