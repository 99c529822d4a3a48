/*
 * Orders VerticalViewPager.PageItem objects by ascending position, so sorting with it puts lower
 * positions first.
 */
package com.hjq.tangNet.widget;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator<VerticalViewPager.PageItem> {
    ItemOrderComparator() {
    }

    @Override
    public int compare(VerticalViewPager.PageItem lhs, VerticalViewPager.PageItem rhs) {
        return lhs.position - rhs.position;
    }
}
