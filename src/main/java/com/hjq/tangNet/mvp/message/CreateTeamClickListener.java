/*
 * Handles the create-team item of the popup. A VIP user gets NIM's contact selector with the
 * team-creation option, started under HomeActivity.REQUEST_CODE_ADVANCED so the result returns to
 * the attached activity with that code. Other users are shown the buy-VIP dialog.
 */
package com.hjq.tangNet.mvp.message;

import android.view.View;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;

class CreateTeamClickListener implements View.OnClickListener {
    final MessageFragment owner;

    CreateTeamClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (UserSessionManager.getInstance().isVipStatus()) {
            ContactSelectActivity.Option advancedOption =
                    TeamHelper.getCreateContactSelectOption(null, 200);
            NimUIKit.startContactSelector(owner.getAttachActivity(), advancedOption, HomeActivity.REQUEST_CODE_ADVANCED);
        } else {
            owner.showBuyVipDialog();
        }
        // The popup is dismissed whether the selector or the VIP dialog was shown.
        owner.addPopupWindow.dismiss();
    }
}
