// Stand-in for the NetEase NIM UIKit (never published): tells a TAdapter which holder draws each row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
