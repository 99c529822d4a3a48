/*
 * Home screen with two swipe-locked tabs, recommended videos and current location, held in a
 * NoScrollViewPager. The user changes pages only by tapping the two tab labels, which switchTab
 * restyles. Header buttons open search, or open the recorder once storage, audio and camera
 * permissions are held. The location tab label comes from the stored city name and is replaced
 * when a PagingInfo event arrives. initData sets the pager adapter on the viewPager found in
 * initView.
 */
package com.hjq.tangNet.mvp.home;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.mvp.video2.MediaPaths;
import com.hjq.tangNet.mvp.camera.recorder.RecordActivity;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.ui.activity.HomeActivity;
import com.hjq.tangNet.ui.activity.SearchActivity;
import com.hjq.widget.layout.NoScrollViewPager;
import com.netease.transcoding.image.ImageEditer;
import com.yanzhenjie.permission.AndPermission;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomeActivity>
        implements View.OnClickListener {

    private NoScrollViewPager viewPager;
    private BaseFragmentAdapter<BaseFragment> pagerAdapter;
    private TextView recommendTab;
    private TextView locationTab;
    /**
     * Every one of these must be granted before RecordActivity is started.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };


    /**
     * true selects page 0 (recommended) and false selects page 1 (location). The selected label is
     * drawn at 18 with the dark colour, and the other label at 16 in grey.
     */
    private void switchTab(boolean b){
        if(b){
            recommendTab.setTextSize(18);
            recommendTab.setTextColor(Color.parseColor("#363636"));
            locationTab.setTextSize(16);
            locationTab.setTextColor(Color.parseColor("#999999"));
            viewPager.setCurrentItem(0);
        }else {
            recommendTab.setTextSize(16);
            recommendTab.setTextColor(Color.parseColor("#999999"));
            locationTab.setTextSize(18);
            locationTab.setTextColor(Color.parseColor("#363636"));
            viewPager.setCurrentItem(1);
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(new RecommendFragment());
        pagerAdapter.addFragment(new CurrentLocationFragment());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count of 2, so both child fragments stay alive and keep their
        // lists when the user switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    protected void initView() {
        ImageEditer.getInstance().init(getContext(), MediaPaths.hashSeed);

        viewPager = findViewById(R.id.viewpager);
        recommendTab = findViewById(R.id.recommendTv);
        locationTab = findViewById(R.id.currentLocationTv);
        String cityName = SPUtils.getInstance().getString("city_name");
        if(!TextUtils.isEmpty(cityName))  {
            // If no city name is stored, the label keeps the text from the layout.
            locationTab.setText(cityName);
        }
        locationTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        findViewById(R.id.open_record).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.currentLocationTv:
                switchTab(false);
                break;
            case R.id.open_record:
                // If all permissions are already held, the recorder opens at once. Otherwise they
                // are requested, and only the granted path opens it through
                // RecordPermissionCallback; a denial does nothing.
                if(AndPermission.hasPermissions(this,requiredPermissions)){
                    startActivity(RecordActivity.class);
                }else {
                    AndPermission.with(this).runtime().permission(requiredPermissions).onGranted(new RecordPermissionCallback(this)).start();
                }
                break;
            case R.id.recommendTv:
                switchTab(true);
                break;
            case R.id.search_btn:
                startActivity(SearchActivity.class);
                return;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(PagingInfo info){
        // Replaces the location tab label with info.getCursor(), the same value
        // CurrentLocationFragment shows.
        locationTab.setText(info.getCursor());
    }

}
