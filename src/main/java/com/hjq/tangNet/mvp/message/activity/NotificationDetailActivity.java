/*
 * Shows a paged list of notifications of one type, fetched from the server for the current user 20
 * at a time. Refresh requests message id 0, and load-more requests the msg_id of the last row
 * shown. Both go through ApiRequests.getNotifications, and their results are handled by separate
 * observers. Tapping a row opens a video or a web page; for radar notifications it opens either
 * the radar screen or, for non-VIP users, a buy-VIP dialog. The layout is shared with
 * MyNotificationActivity, and emptyBg is bound by ButterKnife.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import butterknife.BindView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.mine.MyRadarActivity;
import com.hjq.tangNet.mvp.videolist.TikTok2Activity;
import com.hjq.tangNet.mvp.videolist.event.VideoListParams;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.notification.NotificationBean;
import com.hjq.tangNet.ui.bean.notification.NotificationUtils;
import com.hjq.tangNet.widget.dialog.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationDetailActivity extends MyActivity {
    NotificationDetailAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Read by the click handler and by both server requests.
     */
    int type;
    private int unreadCount;
    CustomDialog buyVipDialog;
    @BindView(R.id.emptyBg)
    View emptyBg;

    /**
     * type and unreadCount travel as intent extras and are read back in initData.
     */
    public static void star(Activity activity, int type, int unreadCount) {
        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("unreadCount", unreadCount);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notification;
    }

    @Override
    protected void initData() {
        // Other types leave the title unset. A missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
        if (type == NotificationUtils.COMMENT) {
            setTitle("评论通知");
        } else if (type == NotificationUtils.LIKE) {
            setTitle("点赞通知");
        } else if (type == NotificationUtils.RADAR) {
            setTitle("雷达通知");
        }

        unreadCount = getIntent().getIntExtra("unreadCount", 0);
        // A refresh always starts from message id 0, the first page.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshDatas(0));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            List<NotificationBean> datas = adapter.getDatas();
            // An empty list has no cursor to page from, so load-more ends at once.
            if (datas != null && !datas.isEmpty()) {
                try {
                    // The last row's msg_id is the cursor for the next page; for example, if the
                    // last row's msg_id is "57", the next request passes 57. A msg_id that is not
                    // an integer throws, the exception is swallowed, and no request is sent.
                    loadMoreDatas(Integer.valueOf(datas.get(datas.size() - 1).getMsg_id()));
                } catch (Exception ignored) {
                }
            } else {
                refreshLayout.finishLoadMore();
            }
        });
        // Starts a refresh after a 200 ms delay. This runs the refresh listener set above, which
        // loads the first page.
        refreshLayout.autoRefresh(200);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, Color.parseColor("#e6e6e6")));
        adapter = new NotificationDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        adapter.setOnItemClickListener((bean, position, id) -> {
            if (type == NotificationUtils.COMMENT || type == NotificationUtils.LIKE) {   //评论或点赞通知
                // Video notifications carry the video id in open_value. It is posted as a sticky
                // event, so it stays available to subscribers that register after TikTok2Activity
                // starts.
                if (bean.getOpen_type().equals("video")) {
                    VideoListParams params = new VideoListParams();
                    params.setVideoId(Integer.parseInt(bean.getOpen_value()));
                    params.byIndex = true;
                    EventBus.getDefault().postSticky(params);
                    startActivity(TikTok2Activity.class);
                } else {
                    // Any other open type loads a web page whose path comes from open_url,
                    // appended to a fixed host.
                    WebActivity.start(this, "https://app.example" + bean.getOpen_url(), bean.getOpen_title(), bean.getOpen_value());
                }
            } else if (type == MyNotificationActivity.RADAR) {   //雷达
                if (!UserSessionManager.getInstance().isVipStatus()) {
                    // The dialog is built once and reused on later taps. The isShowing check stops
                    // a second tap from showing it again while it is open.
                    if (buyVipDialog == null) {
                        buyVipDialog = new CustomDialog.Builder(this)
                                .setLayoutId(R.layout.dialog_buy_vip)
                                .setWidth(getResources().getDimensionPixelSize(R.dimen.dialog_width))
                                .setOnClickListener(R.id.cancel, new DismissClickListener(this))
                                .setOnClickListener(R.id.ok, new VipLinkClickListener(this))
                                .create();
                    }
                    if (!buyVipDialog.isShowing()) {
                        buyVipDialog.show();
                    }
                } else {
                    startActivity(MyRadarActivity.class);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page size is 20, and msgId 0 is what a refresh passes for the first page.
     */
    public void refreshDatas(int msgId) {
        ApiRequests.getNotifications(UserSessionManager.getInstance().getUid(), type, 20, msgId, this)
                .subscribe(new NotificationRefreshObserver(this));
    }

    /**
     * Sends the same request as refreshDatas, but its results go to NotificationLoadObserver
     * instead of the refresh observer.
     */
    private void loadMoreDatas(int msgId) {
        ApiRequests.getNotifications(UserSessionManager.getInstance().getUid(), type, 20, msgId, this)
                .subscribe(new NotificationLoadObserver(this));
    }
}
