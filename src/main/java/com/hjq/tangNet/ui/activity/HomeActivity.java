package com.hjq.tangNet.ui.activity;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.tangNet.bean.ShareBean;
import com.hjq.tangNet.common.MyActivity;
import com.welbeno.tangNet.R;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 主页：底部导航切换各个标签页
 */
public final class HomeActivity extends MyActivity {

    /** 创建高级群时选择联系人的请求码 */
    public static final int REQUEST_CODE_ADVANCED = 10001;

    /** 当前 H5 标签页要分享的内容（分享到私信和群时使用） */
    public ShareBean shareBean;

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private LinearLayout mNavigation;
    private int mCurrent = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mNavigation = findViewById(R.id.home_navigation);
        if (!mFragments.isEmpty()) {
            switchTab(0);
        }
    }

    @Override
    protected void initData() {
    }

    private void addTab(@StringRes int title, Fragment fragment) {
        final int index = mFragments.size();
        mFragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> switchTab(index));
        mNavigation.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    /**
     * 切换到第 index 个标签页，未添加过的页面在这时才加入
     */
    public void switchTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments.get(mCurrent));
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.home_container, fragment);
        }
        transaction.commitNow();
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.home_tab_selected : R.color.home_tab_normal));
        }
        mCurrent = index;
    }
}
