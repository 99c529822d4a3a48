/*
 * No-op dialog item listener, for entries that need a handler but no action.
 */
package com.hjq.tangNet.mvp.message.helper;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

final class EmptyClickListener implements CustomAlertDialog.onSeparateItemClickListener {

    @Override
    public void onClick() {

    }
}
