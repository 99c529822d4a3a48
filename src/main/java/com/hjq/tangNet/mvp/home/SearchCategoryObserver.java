/*
 * Builds the search-result tabs once the video categories arrive. It puts a synthetic 综合 category
 * with id "0" in front of the received ones and adds one SearchResultFragment per category,
 * carrying the keyword and category id as arguments. It then attaches the pager to the TabLayout
 * and titles each tab. On failure nothing is built, so the pager stays empty.
 */
package com.hjq.tangNet.mvp.home;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.hjq.tangNet.ui.bean.video.VideoCategory;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class SearchCategoryObserver extends DialogObserver<List<VideoCategory>> {
    final SearchResultActivity activity;

    SearchCategoryObserver(SearchResultActivity hostActivity, Context context) {
        super(context);
        activity = hostActivity;
    }

    @Override
    public void onSuccess(List<VideoCategory> categories) {
        VideoCategory videoCategory = new VideoCategory();
        videoCategory.setCate_name("综合");
        videoCategory.setCategory_id("0");
        //加入到首位
        categories.add(0, videoCategory);
        for (VideoCategory category : categories) {
            Bundle bundle = new Bundle();
            bundle.putString("search_name", activity.searchKeyword);
            // Integer.parseInt throws NumberFormatException if a category id is not numeric.
            bundle.putInt("search_id", Integer.parseInt(category.getCategory_id()));
            SearchResultFragment searchFragment = new SearchResultFragment();
            searchFragment.setArguments(bundle);
            activity.pagerAdapter.addFragment(searchFragment);
        }
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // ViewPager keeps up to 5 pages on each side of the current one alive, so their loaded
        // lists survive tab switches.
        activity.viewPager.setOffscreenPageLimit(5);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        // Titles are set after setupWithViewPager because that call builds the tabs from the
        // adapter; tabs that do not exist are skipped.
        for (int i = 0; i < categories.size(); i++) {
            TabLayout.Tab humanTab =
                    activity.tabLayout.getTabAt(i);
            if (humanTab != null) {
                humanTab.setText(categories.get(i).getCate_name());
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, String msg) {

    }


}
