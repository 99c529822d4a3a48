/*
 * Shows a CommunityFragment inside the login test layout and wires the login button to a
 * preferences check. share() opens a ShareDialog whose result comes back through ShareCallback.
 */
package com.hjq.tangNet.ui.test;

import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.hjq.tangNet.ui.dialog.ShareDialog;
import com.hjq.tangNet.ui.fragment.CommunityFragment;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

public class TestActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_loging;
    }

    @Override
    protected void initData() {

        findViewById(R.id.login).setOnClickListener(view -> {

            Log.d("CCC","开始");

            // The key is the uid concatenated with itself, so uid "7" gives "77". A null uid gives
            // "nullnull" by Java string concatenation.
            String uid = UserSessionManager.getInstance().getUid();

            // Ten passes make twenty putByUnread calls on the same key, with values i and then i +
            // 2, for example 0 and 2, then 9 and 11.
            for (int i = 0;i<10;i++) {
                SPUtils.getInstance().putByUnread(uid + uid,i );
                SPUtils.getInstance().putByUnread(uid + uid,i + 2 );
            }

            // Both log fields read the same key, so they print the same stored value.
            Log.d("CCC","test12 " +  SPUtils.getInstance().getInt(uid + uid) + " test13 " + SPUtils.getInstance().getInt(uid + uid)  );

        });
    }

    @Override
    protected void initView() {
        CommunityFragment fragment=new CommunityFragment();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.cotiner,fragment);
        transaction.commit();
    }

    /**
     * The launcher icon is always used, whatever video is passed in. ShareCallback turns cancel,
     * error and success into toasts on this activity.
     */
    private void share(String title, String content, String url, VideoDetailBean videoDetailBean) {
        new ShareDialog.Builder(this)
                .setVideo(videoDetailBean)
                .setTitle(title)
                .setContent(content)
                .setIcon(R.mipmap.ic_launcher)
                .setTargetUrl(url)
                .setShareCallback(new ShareCallback(this))
                .show();
    }
}
