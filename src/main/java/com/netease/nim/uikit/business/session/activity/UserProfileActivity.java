/*
 * Profile screen for another chat user. From it the user can toggle blacklist status, clear the
 * P2P history, open a report screen, or request the user's homepage through an event. When
 * launched for a team with isSelf set, it can also remove the user from that team. initView reads
 * the account and binds the avatar and switch, which initData then uses to load state and attach
 * the blacklist listener. Team removal reports back to the caller through setResult, matching
 * request code 11 from the team launch variant.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.DemoCache;
import com.welbeno.tangNet.R;
import com.netease.nim.uikit.business.session.OpenUserDetailEvent;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.hjq.widget.view.SwitchButton;
import com.netease.nim.uikit.ui.activity.MyMessageActivity;
import com.netease.nim.uikit.ui.activity.ReportActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;

import org.greenrobot.eventbus.EventBus;

/**
 * Person Information Display interface
 */

public class UserProfileActivity extends MyMessageActivity implements View.OnClickListener {

    private String account;
    private SwitchButton switchButton;
    private HeadImageView headImageView;

    /**
     * Plain launch with no team id, so the remove-member row stays hidden; SINGLE_TOP reuses an
     * instance already on top.
     */
    public static void start(Activity context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, UserProfileActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Launched for result with request code 11. The remove row shows only when teamId is non-empty
     * and isSelf is true, and a successful removal returns the account with EXTRA_ISREMOVE set to
     * true.
     */
    public static void start(Activity context, String account, String teamId, boolean isSelf) {

        Intent intent = new Intent();
        intent.setClass(context, UserProfileActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("extra_team_id", teamId);
        intent.putExtra("isSelf", isSelf);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(intent, 11);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_activity_user_profile;
    }

    @Override
    protected void initData() {
        findViewById(R.id.user_homepage).setOnClickListener(this);
        findViewById(R.id.report_item).setOnClickListener(this);
        findViewById(R.id.clear_chat_record).setOnClickListener(this);

        // The listener returns early when isChecked already matches the blacklist state. As a
        // result, the initial setChecked below and the reverts in the failure callbacks send no
        // new request, even if they notify this listener.
        switchButton.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked == NIMClient.getService(FriendService.class).isInBlackList(account)) {
                return;
            }
            if (isChecked) {
                //加入黑名单
                NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        toast("加入黑名单成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 408 maps to the network-unavailable message; every other failure
                        // code gets the generic failure text.
                        if (code == 408) {
                            toast(R.string.network_is_not_available);
                        } else {
                            toast("加入黑名单失败");
                        }
                        // Unchecks the switch so it again matches the unchanged blacklist; the
                        // removal branch below does the reverse.
                        button.setChecked(false);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        toast("加入黑名单失败");
                        button.setChecked(false);
                    }
                });
            } else {
                //移除黑名单
                NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        toast("移除黑名单成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 408) {
                            toast(R.string.network_is_not_available);
                        } else {
                            toast("移除黑名单失败");
                        }
                        button.setChecked(true);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        toast("移除黑名单失败");
                        button.setChecked(true);
                    }
                });
            }
        });


        // Avatar and blacklist state load only for another user. A null cached account, or the
        // user's own account, leaves both at their layout defaults.
        if (DemoCache.getAccount() != null && !DemoCache.getAccount().equals(account)) {
            headImageView.loadBuddyAvatar(account);

            boolean isInBlackList = NIMClient.getService(FriendService.class).isInBlackList(account);
            switchButton.setChecked(isInBlackList);
        }
    }

    @Override
    protected void initView() {
        // Without an account the screen closes immediately, before the avatar, switch and team row
        // are bound.
        account = getIntent().getStringExtra("account");
        if (TextUtils.isEmpty(account)) {
            toast("传入的帐号为空");
            finish();
            return;
        }

        headImageView = (HeadImageView) findViewById(R.id.user_icon);
        switchButton = (SwitchButton) findViewById(R.id.black_switch_button);


        String tId = getIntent().getStringExtra("extra_team_id");

        View teamDeleteView = findViewById(R.id.team_remove_member);

        // isSelf defaults to false, so the single-argument start never shows this row.
        if (!TextUtils.isEmpty(tId) && getIntent().getBooleanExtra("isSelf", false)) {
            teamDeleteView.setVisibility(View.VISIBLE);
            teamDeleteView.setOnClickListener(this);
        } else {
            teamDeleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_homepage) {
            // The nickname is left empty; subscribers receive only the account to open the detail
            // view.
            EventBus.getDefault().post(new OpenUserDetailEvent(account, ""));
        } else if (v.getId() == R.id.report_item) {
            startActivity(ReportActivity.class);
        } else if (v.getId() == R.id.clear_chat_record) {
            // Clears the SDK's P2P history for this account, then notifies the message panel
            // helper so an open chat list drops its messages too.
            NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
            MessageListPanelHelper.getInstance().notifyClearMessages(account);
            toast("清空成功");
        } else if (v.getId() == R.id.team_remove_member) {
            showConfirmButton();
        }
    }

    private void removeMember() {
        // The team id is read again from the intent; an empty id makes this a no-op.
        String tId = getIntent().getStringExtra("extra_team_id");
        if (TextUtils.isEmpty(tId)) {
            return;
        }

        DialogMaker.showProgressDialog(UserProfileActivity.this, getString(R.string.empty));
        TeamService teamService = NIMClient.getService(TeamService.class);
        teamService.removeMember(tId, account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DialogMaker.dismissProgressDialog();

                // The result is set before finish, so the caller receives the removed account with
                // admin false and remove true.
                makeIntent(account, false, true);

                finish();
                toast(R.string.remove_member_success);
            }

            @Override
            public void onFailed(int i) {
                DialogMaker.dismissProgressDialog();
                toast(R.string.remove_member_failed);
            }

            @Override
            public void onException(Throwable throwable) {
                // Exceptions only dismiss the progress dialog, without showing any toast.
                DialogMaker.dismissProgressDialog();
            }
        });

    }

    /**
     * Removal runs only after the user confirms in the dialog; cancel does nothing.
     */
    private void showConfirmButton() {

        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                removeMember();
            }

        };

        EasyAlertDialogHelper.createOkCancelDiolag(UserProfileActivity.this, null, getString(R.string.team_member_remove_confirm), getString(R.string.remove), getString(R.string.cancel), true, listener).show();
    }

    /**
     * Puts the account and flags under EXTRA_ID, EXTRA_ISADMIN and EXTRA_ISREMOVE and sets
     * RESULT_OK; it does not finish the activity itself.
     */
    private void makeIntent(String account, boolean isAdmin, boolean isRemove) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ID", account);
        intent.putExtra("EXTRA_ISADMIN", isAdmin);
        intent.putExtra("EXTRA_ISREMOVE", isRemove);
        setResult(RESULT_OK, intent);
    }

}
