/*
 * Lists videos for the stored location in a two-column staggered grid. Location-permission
 * callbacks call autoRefresh whether permission is granted or denied; the refresh listener then
 * calls loadVideos(0), and CityVideoRefreshObserver replaces the list. Load-more passes the last
 * item's video id as the cursor, and CityVideoLoadMoreObserver appends the result. Those observers
 * and callbacks reach refreshLayout, adapter and emptyView directly, which is why these fields are
 * package-visible. Country, city and coordinates are read from SPUtils on every request, so a
 * changed stored location takes effect on the next load.
 */
package com.hjq.tangNet.mvp.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.home.adapter.CityVideoAdapter;
import com.hjq.tangNet.mvp.location.NewLocationActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.bean.CityVideoBean;
import com.hjq.tangNet.ui.bean.UserBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;

import app.api.ApiRequests;
import app.util.LocationHelper;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前位置
 */
public class CurrentLocationFragment extends BaseFragment<HomeActivity> {

    /**
     * Package-visible because observers and permission callbacks end refresh and load-more on it.
     */
    SmartRefreshLayout refreshLayout;
    private TextView cityTextView;
    private int cityId;

    /**
     * CityVideoRefreshObserver shows it only when a refresh returns an empty list.
     */
    View emptyView;
    private RecyclerView recyclerView;
    CityVideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_location;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        cityTextView = findViewById(R.id.city);
        String cityName = SPUtils.getInstance().getString("city_name");
        if(!TextUtils.isEmpty(cityName))  {
            cityTextView.setText("当前位置："+cityName);
            cityId = SPUtils.getInstance().getInt("cityId");
        }
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CityVideoAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.emptyBg);
        // Has to run after refreshLayout and adapter are assigned, because it registers listeners
        // on both.
        setListeners();
    }

    @Override
    protected void initData() {
        // Granted and denied both lead to autoRefresh(200), so the first load happens either way;
        // only the permission prompt depends on the result.
        AndPermission.with(this).runtime().permission(LocationHelper.LOCATION_PERMISSIONS)
                .onGranted(new PermissionRefreshCallback(this))
                .onDenied(new LocationPermissionCallback(this))
                .start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(PagingInfo info){
        // Reloads from cursor 0, replacing the whole list. The label then shows whatever
        // info.getCursor() returns.
        loadVideos(0);
        cityTextView.setText("当前位置："+info.getCursor());
    }

    private void setListeners() {

        findViewById(R.id.switch_tv).setOnClickListener(view -> {
            startActivity(NewLocationActivity.class);
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadVideos(0);
        });

        //当拖动的时候 加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The cursor for the next page is the video id of the last item shown. For example, a
            // list ending in video 57 requests with cursor 57.
            List<CityVideoBean> datas = adapter.getDatas();
            if (datas != null && !datas.isEmpty()) {
                try {
                    loadMoreVideos(datas.get(datas.size() - 1).getVideo_id());
                } catch (Exception e) {
                }
            } else {
                // With nothing loaded yet, there is no cursor to send, so load-more just ends.
                refreshLayout.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new CityVideoClickListener(this));

    }

    /**
     * 获取最新视频
     *
     */
    private void loadVideos(int cursor) {
        // Coordinates are stored as floats with a default of 0 and sent as strings; a missing
        // value becomes "0.0".
        String longitude = String.valueOf(SPUtils.getInstance().getFloat("Longitude",0));
        String latitude = String.valueOf(SPUtils.getInstance().getFloat("Latitude",0));
        int country_id = SPUtils.getInstance().getInt("countryId",0);
        int area_id = SPUtils.getInstance().getInt("cityId",0);
        //获取uuid
        UserBean userBean = UserSessionManager.getInstance().getUser();
        // Without a logged-in user id no request is made; the refresh is ended as failed so the
        // header stops spinning.
        if (userBean != null && !TextUtils.isEmpty(userBean.getUid())) {
            ApiRequests
                    .getCityVideos(this, cursor, userBean.getUid(), "new",
                            country_id,area_id,longitude,latitude)
                    .subscribe(new CityVideoRefreshObserver(this));
        } else {
            toast("加载失败");
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * 加载更多视频
     *
     * @param cursor 上边的值
     */
    private void loadMoreVideos(int cursor) {
        // A cursor of 0 is treated as "no next page": load-more ends without a request.
        if (cursor == 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        String longitude = String.valueOf(SPUtils.getInstance().getFloat("Longitude",0));
        String latitude = String.valueOf(SPUtils.getInstance().getFloat("Latitude",0));
        int country_id = SPUtils.getInstance().getInt("countryId",0);
        int area_id = SPUtils.getInstance().getInt("cityId",0);
        //获取uuid
        UserBean userBean = UserSessionManager.getInstance().getUser();
        if (userBean != null && !TextUtils.isEmpty(userBean.getUid())) {
            ApiRequests
                    .getCityVideos(this, cursor, userBean.getUid(), "new"
                            ,country_id,area_id,longitude,latitude)
                    .subscribe(new CityVideoLoadMoreObserver(this));
        } else {
            // Ends load-more as failed, mirroring the refresh path when no user id is available.
            toast("加载失败");
            refreshLayout.finishLoadMore(false);
        }
    }


}
