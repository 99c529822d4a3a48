/*
 * Search results screen. The keyword arrives in the "tag" intent extra. initView prepares an empty
 * pager adapter, and initData requests the video categories; SearchCategoryObserver then fills the
 * pager with one result page per category and links it to the tabs.
 */
package com.hjq.tangNet.mvp.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welbeno.tangNet.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.widget.SearchTitleBar;

import app.api.ApiRequests;

public class SearchResultActivity extends MyActivity {
    /**
     * These fields are package-visible because SearchCategoryObserver fills and wires them.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    BaseFragmentAdapter<BaseFragment> pagerAdapter;
    String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        // May be null; the hint is set only when a keyword is present.
        searchKeyword = getIntent().getStringExtra("tag");
        SearchTitleBar searchTitleBar = findViewById(R.id.search_title_bar);
        // The title bar's edit-text click goes back to the previous screen instead of editing the
        // query here.
        searchTitleBar.setEditTextListener(new BackClickListener(this));
        if (null != searchKeyword) {
            searchTitleBar.setHintText(searchKeyword);
        }
        searchTitleBar.setSearchBtnVisibility(View.GONE);
        tabLayout = findViewById(R.id.my_tabLayout);
        // Pages are added only after the categories load.
        pagerAdapter = new BaseFragmentAdapter<>(this);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // 先获取视频搜索的分类 和搜索的关键字进行搜索
        ApiRequests
                .getVideoCategories(this)
                .subscribe(new SearchCategoryObserver(this, this));
    }

}
