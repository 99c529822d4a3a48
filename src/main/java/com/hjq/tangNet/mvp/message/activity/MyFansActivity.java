/*
 * Hosts two pages, following and fans, inside a pager linked to a tab bar that uses custom tab
 * views. Each page is a FansFragment that gets its own page URL and title through arguments.
 * initView builds the pages and tabs and highlights the first tab, then initData switches to the
 * second page when the launch intent asks for fans. MyFansPageListener reads the two tab text
 * views and the two colors to restyle the tabs on every page change. The two count methods let
 * other code write totals into the tab labels.
 */
package com.hjq.tangNet.mvp.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.DisplayUtil;

import com.welbeno.tangNet.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.message.FansFragment;
import com.hjq.widget.layout.NoScrollViewPager;

public class MyFansActivity extends MyActivity implements View.OnClickListener {
    private NoScrollViewPager viewPager;
    /**
     * Package-visible, like fansTab and the two colors, because MyFansPageListener reads them
     * directly.
     */
    TextView attentionTab;
    TextView fansTab;
    private BaseFragmentAdapter<BaseFragment> pagerAdapter;
    int selectedColor;
    int normalColor;

    /**
     * isFans true opens on the fans page (index 1); false opens on the following page (index 0).
     */
    public static void start(Activity activity, boolean isFans) {
        Intent intent = new Intent(activity, MyFansActivity.class);
        intent.putExtra("isFans", isFans);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initData() {
        // Relies on viewPager, which is set in initView. A missing extra opens the following page.
        boolean isFans = getIntent().getBooleanExtra("isFans", false);
        if (isFans) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initView() {
        selectedColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        normalColor = ContextCompat.getColor(this, R.color.color_363636);
        TabLayout tabLayout = findViewById(R.id.my_tabLayout);
        // The indicator width is 70 dp converted to pixels for the current screen.
        setIndicatorWidth(tabLayout, DisplayUtil.dp2px(getApplicationContext(), 70.0F));
        viewPager = findViewById(R.id.viewpager);

        pagerAdapter = new BaseFragmentAdapter<>(this);
        Fragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://app.example/h5/my_atttention.html");
        args.putString("title", "我的关注");
        fragment.setArguments(args);
        ((BaseFragmentAdapter) pagerAdapter).addFragment(fragment);

        fragment = new FansFragment();
        args = new Bundle();
        args.putString("url", "https://app.example/h5/my_fans.html");
        args.putString("title", "我的粉丝");
        fragment.setArguments(args);
        ((BaseFragmentAdapter) pagerAdapter).addFragment(fragment);

        viewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 2, so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates default tabs from the adapter. They are removed so custom
        // views can take their place while the tab-pager link stays in place.
        tabLayout.removeAllTabs();
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(this, R.layout.item_custom_tablayout, null);
            TextView tab_item_txt = tabView.findViewById(R.id.tv);
            // Index 0 is the following tab and any other index is the fans tab, which matches the
            // order the fragments were added in.
            if (i == 0) {
                tab_item_txt.setText("关注");
                attentionTab = tab_item_txt;
            } else {
                tab_item_txt.setText("粉丝");
                fansTab = tab_item_txt;
            }

            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }

        // The selected tab gets the primary dark color at 18sp and the other gets the normal color
        // at 16sp. The listener repeats this styling on every page change.
        viewPager.addOnPageChangeListener(new MyFansPageListener(this));
        attentionTab.setTextColor(selectedColor);
        attentionTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        fansTab.setTextColor(normalColor);
        fansTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Null-checked because the tab text views exist only after initView. For example, count 12
     * shows the following label with "(12)" appended.
     */
    public void pudateAttentionCount(int count) {
        if (attentionTab != null) {
            attentionTab.setText("关注(" + count + ")");
        }
    }

    /**
     * Posted to the tab bar's message queue, so TabWidthAdjuster runs later on the UI thread,
     * after the current initialization has finished.
     */
    public void setIndicatorWidth(@NonNull TabLayout tabLayout, int width) {
        tabLayout.post(new TabWidthAdjuster(this, tabLayout, width));
    }

    /**
     * Uses the same null guard and label format as pudateAttentionCount, applied to the fans tab.
     */
    public void updateFansCount(int count) {
        if (fansTab != null) {
            fansTab.setText("粉丝(" + count + ")");
        }
    }
}
