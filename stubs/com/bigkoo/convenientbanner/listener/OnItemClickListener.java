// Stand-in for ConvenientBanner 2.1.x (not served): a tap on a page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
