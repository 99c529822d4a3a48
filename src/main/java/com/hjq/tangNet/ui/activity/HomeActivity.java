/*
 * Main screen with a bottom bar of tabs built in initView. Each tab is a TextView in the
 * navigation layout, paired by index with a fragment. switchTab hides the others, shows or adds
 * the chosen one and recolours the labels. The activity also opens the chat a notification points
 * to, both at start and on new intents. After the contact picker returns, it creates a team or
 * forwards the H5 share content. It also has EventBus handlers for contact clicks, account lock,
 * IM relogin, team dismissal and unread counts.
 */
package com.hjq.tangNet.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.tangNet.bean.ContactRadar;
import com.hjq.tangNet.bean.ShareBean;
import com.hjq.tangNet.bean.UNLoginEvent;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.home.HomeFragment;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.notification.LockAccountEvent;
import com.hjq.tangNet.mvp.message.MessageFragment;
import com.hjq.tangNet.mvp.mine.MineFragment;
import com.hjq.tangNet.ui.fragment.CommunityFragment;
import com.hjq.tangNet.ui.fragment.ResourceFragment;
import com.hjq.tangNet.ui.fragment.TradingAreaFragment;
import com.hjq.tangNet.ui.fragment.UserIndexFragment;
import com.hjq.tangNet.mvp.message.helper.ChatHelper;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;
import com.hjq.tangNet.ui.bean.notification.UpdateNotificationBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.bean.TeamDismissEvent;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.coustome.Preferences;
import com.netease.nim.uikit.coustome.attachment.WebShopAttachment;
import com.netease.nim.uikit.coustome.team.CreateTeamEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.welbeno.tangNet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

/**
 *    desc   : 主页：底部导航切换各个标签页
 */
public final class HomeActivity extends MyActivity {

    /** 创建高级群时选择联系人的请求码 */
    public static final int REQUEST_CODE_ADVANCED = 10001;
    /** H5 标签页“分享到私信和群”选择联系人的请求码 */
    public static final int REQUEST_CODE_FORWARD_TEAM = 111;
    /** 点击云信通知栏消息打开主页时带来的消息 */
    static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /** 当前 H5 标签页要分享的内容（分享到私信和群时使用） */
    public ShareBean shareBean;

    /**
     * addTab fills both lists in the same order, so index i in each names the same tab.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private LinearLayout mNavigation;
    /**
     * -1 means no tab is shown yet, so the first switchTab(0) is not skipped by the same-index
     * check.
     */
    private int mCurrent = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mNavigation = findViewById(R.id.home_navigation);
        addTab(R.string.home_tab, HomeFragment.newInstance());
        addTab(R.string.home_tab_business, ResourceFragment.newInstance("https://app.portal.example/h5/business_index.html", ResourceFragment.TRADING));
        addTab(R.string.home_tab_community, CommunityFragment.newInstance("https://app.portal.example/h5/community_index.html", CommunityFragment.COMMUNITY));
        addTab(R.string.home_tab_trading, TradingAreaFragment.newInstance());
        addTab(R.string.im_message_tab, MessageFragment.newInstance());
        addTab(R.string.home_tab_card, UserIndexFragment.newInstance("https://app.portal.example/h5/my_index.html", 0));
        addTab(R.string.mine_tab, MineFragment.newInstance());
        // The first tab is shown at start. The guard keeps switchTab from calling get(0) on an
        // empty list.
        if (!mFragments.isEmpty()) {
            switchTab(0);
        }
    }

    @Override
    protected void initData() {
        openNotifiedChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        openNotifiedChat(intent);
    }

    /**
     * 从通知栏进入时打开那条消息所在的会话
     */
    private void openNotifiedChat(Intent intent) {
        // A missing extra comes back as null, and null fails instanceof, so one check covers both
        // a missing value and one of another type.
        if (intent == null || !(intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT) instanceof IMMessage)) {
            return;
        }
        IMMessage message = (IMMessage) intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
        // Removing the extra stops a later pass over this same Intent object from opening the chat
        // a second time.
        intent.removeExtra(EXTRA_NOTIFY_CONTENT);
        // Team messages open the team chat by session id. Every other session type is treated as a
        // one-to-one chat.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            ChatHelper.startTeamSession(this, message.getSessionId());
        } else {
            ChatHelper.startP2PSession(this, message.getSessionId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty selection does nothing for either request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
        if (CommonUtil.isEmpty(selected)) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADVANCED) {
            EventBus.getDefault().post(new CreateTeamEvent(selected));
        } else if (requestCode == REQUEST_CODE_FORWARD_TEAM && shareBean != null) {
            // Only the first selected contact gets the share. RESULT_ITEMTYPE 1, also the default
            // when it is absent, means a person (P2P); any other value means a team. If shareBean
            // was never set, nothing is sent.
            forward(shareBean, selected.get(0), data.getIntExtra("RESULT_ITEMTYPE", 1) == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
        }
    }

    /**
     * 把标签页当前的分享内容以卡片消息发给选中的好友或群
     */
    private void forward(ShareBean bean, String sessionId, SessionTypeEnum type) {
        WebShopAttachment attachment = new WebShopAttachment();
        attachment.setShop_album(bean.getAlbum());
        attachment.setShop_description(bean.getDescription());
        attachment.setShop_itle(bean.getTitle());
        // A shared user card always links to the fixed other-user page instead of the bean's own
        // url. The id is sent as text through string concatenation.
        attachment.setShop_url("user".equals(bean.getType()) ? "https://app.portal.example/h5/user_other_index.html" : bean.getUrl());
        attachment.setShop_id(bean.getId() + "");
        CustomMessageConfig config = new CustomMessageConfig();
        // With enableHistory false, the NIM SDK does not keep the card in the cloud message
        // history.
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, type, "分享video", attachment, config);
        // The second argument false marks this as a first send, not a resend. The success toast
        // shows right away, without waiting for a delivery result.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        toast("分享成功");
    }

    /**
     * 记录一次联系方式的点击（视频作者的雷达）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postClickContactRadar(ContactRadar radar) {
        Map<String, String> params = new HashMap<>();
        params.put("video_uid", radar.getVideo_uid());
        params.put("self_uid", radar.getSelf_uid());
        params.put("page_name", radar.getPage_name());
        params.put("rel_id", radar.getRel_id());
        // Both callbacks are empty, so the click is recorded without waiting, and a failure is
        // dropped silently.
        ApiRequests.getTextWithMap("api/video/post_contact_click.html", params, this).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockAccount(LockAccountEvent event) {
        // Logging out with the event's message and then finishing closes the home screen when the
        // account is locked.
        UserSessionManager.getInstance().logout(event.getMessage(), this);
        finish();
    }

    /**
     * 云信掉线：用保存的用户重新登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLoginYunXin(UNLoginEvent event) {
        // Without a saved account and token there is nothing to log in with, so the dropped IM
        // session stays dropped.
        if (TextUtils.isEmpty(Preferences.getUserAccount()) || TextUtils.isEmpty(Preferences.getUserToken())) {
            return;
        }
        // The login result is ignored. Each later UNLoginEvent makes another attempt.
        NimUIKit.login(new LoginInfo(Preferences.getUserAccount(), Preferences.getUserToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 群主在群聊里解散该群
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissTeam(TeamDismissEvent event) {
        // The dismissal runs for whatever team id the event carries. Success and failure each show
        // a toast, and an exception is ignored.
        NIMClient.getService(TeamService.class).dismissTeam(event.getTeamId()).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                toast("群已解散");
            }

            @Override
            public void onFailed(int code) {
                toast("解散群失败");
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * 收到一条新通知，计入该类通知的未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadCount(UpdateNotificationBean bean) {
        NotificationUtils.addUnread(bean.getType());
    }

    private void addTab(@StringRes int title, Fragment fragment) {
        final int index = mFragments.size();
        // After the activity is recreated, the fragment manager may already hold a fragment tagged
        // home_tab_<index>. Reusing it keeps its state and avoids a second copy in the container.
        // This tag must match the one switchTab uses when adding.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("home_tab_" + index);
        mFragments.add(restored != null ? restored : fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // index is captured per tab, so tapping the third label always calls switchTab(2).
        tab.setOnClickListener(v -> switchTab(index));
        // Width 0 with weight 1 gives every tab an equal share of the bar's width.
        mNavigation.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    /**
     * 切换到第 index 个标签页，未添加过的页面在这时才加入
     */
    public void switchTab(int index) {
        // Tapping the current tab does nothing, so its fragment is neither re-added nor re-shown.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = mFragments.get(index);
        // Other fragments already added are hidden, not removed, so their views and state survive
        // the switch.
        for (Fragment other : mFragments) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // A fragment is added only on its first visit, under the tag addTab looks for after
            // recreation.
            transaction.add(R.id.home_container, fragment, "home_tab_" + index);
        }
        // commitNow applies the change at once, so isAdded is already true when the next switch
        // checks it.
        transaction.commitNow();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.home_tab_selected : R.color.home_tab_normal));
        }
        mCurrent = index;
    }
}
