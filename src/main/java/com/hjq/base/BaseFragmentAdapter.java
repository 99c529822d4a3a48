/*
 * Pages a ViewPager through a list of fragments in the order they were added, and the page count
 * is the list size. The constructors choose the activity's fragment manager or the parent
 * fragment's child manager.
 */
package com.hjq.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a list of fragments, added in page order.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public BaseFragmentAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public BaseFragmentAdapter(FragmentManager manager) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT tells page fragments about visibility through
        // setUserVisibleHint.
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
        // Tells the ViewPager the page count has changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
