/*
 * The user profile tab of HomeActivity. initView finds the header views and two 4-column grids,
 * each with its own FunctionAdapter. initData shows the session user and fills the function grid
 * with eight fixed entries. showUser fills the header and rebuilds the server grid, whose entries
 * depend on VIP status, and it runs again on each UserInfoUpdateEvent. Taps in the server grid are
 * dispatched by label text to activities or web pages; the radar entry is gated on VIP status
 * behind a purchase dialog that is built on first use. showUser and loadFunctions use views and
 * adapters that initView creates.
 */
package com.hjq.tangNet.mvp.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.GridDividerDecoration;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.UserBean;
import com.hjq.tangNet.ui.bean.user.UserInfoUpdateEvent;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.netease.nim.uikit.ui.reminder.ReminderItem;
import com.netease.nim.uikit.ui.reminder.ReminderManager;

import app.image.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<HomeActivity>
        implements ReminderManager.UnreadNumChangedCallback {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // With a null user, showUser returns at once, so the header keeps its layout defaults and
        // the server grid stays empty, while the function grid is still filled.
        UserBean user = UserSessionManager.getInstance().getUser();
        showUser(user);
        loadFunctions();
    }

    @Override
    protected void initView() {
        userImage = (ImageView) findViewById(R.id.user_image);
        nickname = (TextView) findViewById(R.id.nickname);
        sexIcon = (ImageView) findViewById(R.id.sex);
        vipIcon = (ImageView) findViewById(R.id.is_vip);
        signature = (TextView) findViewById(R.id.signature);
        agreeCount = (TextView) findViewById(R.id.agree);
        concernCount = (TextView) findViewById(R.id.concern);
        fansCount = (TextView) findViewById(R.id.fans);

        functionList = (RecyclerView) findViewById(R.id.functions);
        // Four columns, so the eight function entries form two rows.
        GridLayoutManager functionLayoutManager = new GridLayoutManager(getActivity(), 4);
        functionList.setLayoutManager(functionLayoutManager);
        functionList.addItemDecoration(
                new GridDividerDecoration(getAttachActivity(), 2, 2, Color.parseColor("#f6f6f6")));
        serverList = (RecyclerView) findViewById(R.id.servers);
        GridLayoutManager serverLayoutManager = new GridLayoutManager(getActivity(), 4);
        serverList.setLayoutManager(serverLayoutManager);
        serverList.addItemDecoration(
                new GridDividerDecoration(getAttachActivity(), 2, 2, Color.parseColor("#f6f6f6")));
        // Each grid gets its own adapter instance, so each keeps its own item list and click
        // listener.
        functionAdapter = new FunctionAdapter(getActivity());
        serverAdapter = new FunctionAdapter(getActivity());
        functionList.setAdapter(functionAdapter);
        serverList.setAdapter(serverAdapter);

        findViewById(R.id.back_ic).setVisibility(View.GONE);
        // Listeners are bound after the adapters exist, because bindClickListeners sets item click
        // listeners on both adapters.
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Runs on the main thread because it updates views. The user is re-read from the session, so
     * the event acts only as a signal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UserInfoUpdateEvent event) {
        UserBean user = UserSessionManager.getInstance().getUser();
        showUser(user);
    }

    private void showUser(UserBean user) {
        // A null user leaves every header view and the server grid as they were.
        if (user == null) return;
        ImageRequest.withFragment(this)
                .load(user.getHeader_image())
                .originalSize()
                .into(userImage);
        String name = user.getNick_name();
        // An empty nickname keeps the previous text instead of blanking the view; the signature
        // below follows the same rule.
        if (!TextUtils.isEmpty(name)) {
            nickname.setText(name);
        }
        // Only UserBean.IS_VIP shows the badge; any other value hides it.
        int vip = user.getIs_vip();
        if (vip == UserBean.IS_VIP) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // MAN and WOMAN each pick an icon; any other gender value hides the icon.
        int sex = user.getGender();
        if (sex == UserBean.MAN) {
            sexIcon.setImageResource(R.drawable.message_chat_user_homepage_male);
            sexIcon.setVisibility(View.VISIBLE);
        } else if (sex == UserBean.WOMAN) {
            sexIcon.setImageResource(R.drawable.message_chat_user_homepage_female);
            sexIcon.setVisibility(View.VISIBLE);
        } else {
            sexIcon.setVisibility(View.GONE);
        }
        String sign = user.getSignature();
        if (!TextUtils.isEmpty(sign)) {
            signature.setText(sign);
        }
        int agree = user.getAgree_count();
        // Each count is concatenated with "" to make a string, because TextView.setText(int) would
        // treat the number as a string resource id.
        agreeCount.setText(agree + "");
        int concern = user.getConcern_count();
        concernCount.setText(concern + "");
        int fans = user.getFans_count();
        fansCount.setText(fans + "");

        // The server entries depend on VIP status, so they are rebuilt every time a user is shown.
        loadServers();
    }

    private RecyclerView functionList;
    private RecyclerView serverList;
    private FunctionAdapter functionAdapter;
    private FunctionAdapter serverAdapter;

    private void loadFunctions() {
        List<FunctionItem> list = new ArrayList<>();
        // Every index from 0 to 7 has a case, so the -1 icon and null label defaults never reach
        // an item.
        for (int i = 0; i < 8; i++) {
            FunctionItem item = new FunctionItem();
            int icon = -1;
            String label = null;
            switch (i) {
                case 0:
                    icon = R.drawable.user_index_collection;
                    label = "收藏";
                    break;

                case 1:
                    icon = R.drawable.user_index_comment;
                    label = "我的评论";
                    break;

                case 2:
                    icon = R.drawable.user_index_like;
                    label = "我的点赞";
                    break;

                case 3:
                    icon = R.drawable.user_index_history;
                    label = "我的历史";
                    break;

                case 4:
                    icon = R.drawable.user_index_dynamic;
                    label = "我的动态";
                    break;

                case 5:
                    icon = R.drawable.user_index_works;
                    label = "我的作品";
                    break;

                case 6:
                    icon = R.drawable.user_index_post;
                    label = "我的帖子";
                    break;

                case 7:
                    icon = R.drawable.user_index_shop;
                    label = "我的店铺";
                    break;
            }
            item.icon = icon;
            item.label = label;
            list.add(item);
        }
        functionAdapter.setDatas(list);
    }

    /**
     * Entries are four fixed items, then a VIP-dependent block, then the agent item. A VIP user
     * gets 4+4+1 = 9 entries (three rows of four columns); others get 4+3+1 = 8 (two rows).
     */
    private void loadServers() {
        List<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem(R.drawable.user_index_radar, "我的雷达"));
        list.add(new FunctionItem(R.drawable.user_index_card, "主页管理"));
        list.add(new FunctionItem(R.drawable.user_index_hot_video, "热点视频"));
        list.add(new FunctionItem(R.drawable.user_index_articles, "精品文章"));
        UserSessionManager manager = UserSessionManager.getInstance();
        // This uses isVip(), while the radar tap in bindClickListeners checks isVipStatus(); the
        // two are separate session checks.
        if (manager.isVip()) {
            for (int i = 0; i < 4; i++) {
                FunctionItem item = new FunctionItem();
                int icon = -1;
                String label = null;
                switch (i) {
                    case 0:
                        icon = R.drawable.user_index_coupon;
                        label = "我的优惠券";
                        break;

                    case 1:
                        icon = R.drawable.user_index_invite;
                        label = "邀请有奖";
                        break;

                    case 2:
                        icon = R.drawable.user_index_member;
                        label = "我的会员";
                        break;

                    case 3:
                        icon = R.drawable.user_index_opinion;
                        label = "意见反馈";
                        break;
                }
                item.icon = icon;
                item.label = label;
                list.add(item);
            }

        } else {
            // This branch has no invitation entry; only the VIP branch adds it.
            for (int i = 0; i < 3; i++) {
                FunctionItem item = new FunctionItem();
                int icon = -1;
                String label = null;
                switch (i) {
                    case 0:
                        icon = R.drawable.user_index_coupon;
                        label = "我的优惠券";
                        break;

                    case 1:
                        icon = R.drawable.user_index_member;
                        label = "我的会员";
                        break;

                    case 2:
                        icon = R.drawable.user_index_opinion;
                        label = "意见反馈";
                        break;
                }
                item.icon = icon;
                item.label = label;
                list.add(item);
            }
        }
        // The agent entry is always last, whatever the VIP status.
        list.add(new FunctionItem(R.drawable.ic_dai, "我的代理"));
        serverAdapter.setDatas(list);
    }

    private ImageView userImage;
    private TextView nickname;
    private ImageView sexIcon;
    private ImageView vipIcon;
    private TextView signature;
    private TextView agreeCount;
    private TextView concernCount;
    private TextView fansCount;

    private void bindClickListeners() {
        findViewById(R.id.settings)
                .setOnClickListener(
                        v -> {
                            WebActivity.start(
                                    getAttachActivity(),
                                    "https://app.example/h5/my_setup_index.html",
                                    "我的设置");
                        });
        findViewById(R.id.code).setOnClickListener(new MyCodeClickListener(this));
        findViewById(R.id.edit).setOnClickListener(new EditProfileClickListener(this));

        findViewById(R.id.common_ll).setOnClickListener(new MyFansClickListener(this));
        findViewById(R.id.fans_ll).setOnClickListener(new MyFansStartClickListener(this));

        functionAdapter.setOnItemClickListener(new MineItemClickListener(this));

        // Dispatch matches label text, so each label here must equal the string set in loadServers
        // exactly. The final else catches every unmatched label; in the list that loadServers
        // builds, that is only the membership entry.
        serverAdapter.setOnItemClickListener(
                (item, position, id) -> {
                    if (item.label.equals("我的雷达")) {
                        UserSessionManager manager = UserSessionManager.getInstance();
                        // Opening the radar needs isVipStatus(); otherwise the purchase dialog is
                        // shown instead.
                        if (!manager.isVipStatus()) {
                            showBuyVipDialog();
                        } else {
                            startActivity(MyRadarActivity.class);
                        }
                    } else if (item.label.equals("主页管理")) {
                        startActivity(CardManageActivity.class);
                    } else if (item.label.equals("热点视频")) {
                        startActivity(HotVideoActivity.class);
                    } else if (item.label.equals("精品文章")) {
                        startActivity(FineArticlesActivity.class);
                    } else if ("我的代理".equals(item.label)) {
                        WebActivity.start(
                                getAttachActivity(),
                                "https://app.example/h5/agent_index.html",
                                "我的代理");
                    } else if (item.label.equals("我的优惠券")) {
                        WebActivity.start(
                                getAttachActivity(),
                                "https://app.example/h5/my_coupon.html",
                                "我的优惠券");
                    } else if (item.label.equals("邀请有奖")) {
                        WebActivity.start(
                                getAttachActivity(),
                                "https://app.example/h5/my_invitation.html",
                                "邀请有奖");
                    } else if (item.label.equals("意见反馈")) {
                        WebActivity.start(
                                getAttachActivity(),
                                "https://app.example/h5/my_feedback.html",
                                "意见反馈");
                    } else {
                        WebActivity.start(
                                getAttachActivity(),
                                "https://app.example/h5/my_vip.html",
                                "我的会员");
                    }
                });

        userImage.setOnClickListener(new OtherHomeClickListener(this));
    }

    /**
     * Built on first use and reused for later taps.
     */
    CustomDialog buyVipDialog;

    private void showBuyVipDialog() {
        if (buyVipDialog == null) {
            buyVipDialog =
                    new CustomDialog.Builder(getAttachActivity())
                            .setLayoutId(R.layout.dialog_buy_vip)
                            .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width))
                            .setOnClickListener(R.id.cancel, new DismissClickListener(this))
                            .setOnClickListener(R.id.ok, new VipClickListener(this))
                            .create();
        }
        // The isShowing check stops repeated taps from showing the dialog again while it is
        // already on screen.
        if (!buyVipDialog.isShowing()) {
            buyVipDialog.show();
        }
    }

    /**
     * Required by ReminderManager.UnreadNumChangedCallback; unread-count changes leave this screen
     * unchanged.
     */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {}

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return true;
    }
}
