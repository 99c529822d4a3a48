/*
 * Confirmation screen for WeChat sign-in. A sticky LoadDataEvent delivered through EventBus
 * carries the WeChat openId, nickname and icon. initData shows the icon and nickname from it, and
 * agreeing sends them to registerUserFull with WeixinLoginObserver handling the reply. The sticky
 * event is removed on destroy.
 */
package com.hjq.tangNet.mvp.login;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.welbeno.umeng.ShareCallbacks;
import com.hjq.tangNet.common.MyActivity;

import app.api.ApiRequests;
import app.image.ImageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信 用户数据加载
 */
public class WeixingResultActivity extends MyActivity {

    private ImageView userIconView;
    private TextView userNameView;
    /**
     * Set only by loadData; when null, the views stay empty and agreeing does nothing.
     */
    ShareCallbacks.LoadDataEvent userEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin_result;
    }

    @Override
    protected void initView() {
        userNameView = findViewById(R.id.user_name);
        userIconView = findViewById(R.id.user_icon);

    }

    @Override
    protected void initData() {
        findViewById(R.id.agree).setOnClickListener(view -> submitAgreement());

        findViewById(R.id.no).setOnClickListener(view -> finish());

        // Depends on the sticky event having been delivered before initData; otherwise no user
        // data is shown.
        if (userEvent != null) {
            ImageRequest.with(this)
                    .load(userEvent.getIcon())
                    .originalSize()
                    .into(userIconView);

            // An empty nickname leaves the layout's own text in place.
            if (!TextUtils.isEmpty(userEvent.getNickName())) {
                userNameView.setText(userEvent.getNickName());
            }
        }
    }

    /**
     * Being sticky, this receives the last posted LoadDataEvent even if it was posted before this
     * screen subscribed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loadData(ShareCallbacks.LoadDataEvent event) {
        userEvent = event;
    }

    @Override
    protected void onDestroy() {
        // Removing the sticky event keeps a later WeChat sign-in screen from being filled with
        // this user's data.
        ShareCallbacks.LoadDataEvent event = EventBus.getDefault().getStickyEvent(ShareCallbacks.LoadDataEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        super.onDestroy();
    }

    private void submitAgreement() {
        if (userEvent != null) {
            String openId = userEvent.getOpenId();
            String nickName = userEvent.getNickName();
            String iconUrl = userEvent.getIcon();

            // The type is "weixin" and the four middle fields are sent empty; the openId, nickname
            // and icon go to WeixinLoginObserver too for the steps that follow.
            ApiRequests.registerUserFull(this, "weixin", "", "", "", "",openId,  userEvent.getNickName(), userEvent.getIcon())
                    .subscribe(new WeixinLoginObserver(this, this, openId, nickName, iconUrl));
        }

    }
}
