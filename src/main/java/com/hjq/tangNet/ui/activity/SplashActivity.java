/*
 * Launch screen: shows the splash image and, until the user has accepted once, an agreement
 * dialog. Acceptance is stored under "spl_agree", and refusal closes the screen. It then checks
 * five runtime permissions. If they are all held, routing runs after a delay of 1000 ms on a later
 * launch or 200 ms right after accepting; otherwise it requests them, closing on denial and
 * routing on grant. Routing starts a location request, then sends a first launch to the guide
 * page, a logged-in user to HomeActivity (forwarding a single notification payload), and anyone
 * else to LoginActivity.
 */
package com.hjq.tangNet.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.gyf.immersionbar.BarHide;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.dialog.AgreeDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.handler.ThreadHandlers;
import app.util.LocationHelper;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public final class SplashActivity extends MyActivity {

    private ImageView ivSplash;
    private boolean hasPermissions;
    /**
     * Storage read/write, fine and coarse location, and audio recording are all checked and
     * requested together.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO};


    /**
     * delayTime applies only when the permissions are already held, and after a runtime grant
     * routing happens immediately.
     */
    private void checkMyPermission(long delayTime){
        hasPermissions =  AndPermission.hasPermissions(getApplicationContext(), permissions);
        if (hasPermissions) {
            // 有权限，直接do anything.
            ThreadHandlers.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onIntent();
                }
            }, delayTime);
        } else {
            AndPermission.with(getApplicationContext()).runtime().permission(permissions).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // If the request ends with permissions refused, the splash closes instead of
                    // routing onward.
                    finish();
                }
            }).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    onIntent();
                }
            }).start();
        }
    }

    private AgreeDialog agreeDialog;
    @Override
    protected void initView() {
        // 沉浸式状态栏
        getStatusBarConfig().fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar().init();
        // Created in initView so that initData can show it when no earlier acceptance has been
        // stored.
        agreeDialog = new AgreeDialog();
        agreeDialog.setAgreeListener(new AgreeDialog.Listener() {
           @Override
           public void agree() {
               // Routing is scheduled first, and the acceptance is then saved so later launches
               // skip the dialog and use the 1000 ms path.
               checkMyPermission(200);
               SPUtils.getInstance().put("spl_agree",true);
           }

           @Override
           public void no() {
               finish();
           }
       });

        ivSplash = findViewById(R.id.iv_splash);
        Glide.with(this).load(Integer.valueOf(R.drawable.ic_splash_1)).into(ivSplash);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // The default false makes a fresh install show the agreement dialog.
        if(SPUtils.getInstance().getBoolean("spl_agree",false)){
            checkMyPermission(1000);
        }else{
           agreeDialog.show(this);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onIntent(){
        //定位
        LocationHelper.getInstance().requestLocation(getApplicationContext());
        // 判断是否是第一次开启应用
        boolean isFirstOpen = SPUtils.getInstance().getBoolean("isFirstTime", true);
        // 如果是第一次启动，则先进入功能引导页
        if (isFirstOpen) {
            // The flag is cleared before the guide opens, so the guide page appears only on the
            // first launch.
            SPUtils.getInstance().put("isFirstTime", false);
            startActivity(GuidePageActivity.class);
            finish();
            return;
        }


        // 判断有无登录
        if (UserSessionManager.getInstance().getUser() != null) {
            Intent intent = getIntent();
            // The notification extra is considered only for a logged-in user, and a logged-out
            // user goes to login regardless.
            if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
                return;
            }
            // 跳转到首页
            startActivityFinish(HomeActivity.class);
        } else {
            // 跳转到登录页
            startActivityFinish(com.hjq.tangNet.mvp.login.LoginActivity.class);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onIntent read the new intent's extras through
        // getIntent.
        setIntent(intent);
        onIntent();
    }

    /**
     * 解析通知启动参数
     */
    private void parseNotifyIntent(Intent intent) {
        // A null list or more than one message opens HomeActivity plainly. With one message, that
        // message is forwarded under the same key.
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() > 1) {
            startActivityFinish(HomeActivity.class);
        } else {
            Intent main = new Intent(this, HomeActivity.class);
            main.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0));
            startActivityFinish(main);
        }
    }

    // 启动页屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
