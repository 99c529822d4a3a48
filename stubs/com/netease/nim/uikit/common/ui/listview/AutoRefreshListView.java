// Stand-in for the NetEase NIM UIKit (never published): a ListView that asks its listener for more rows when scrolled to
// the end (Mode END) or the start (Mode START); onRefreshComplete tells whether more may come.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {
    public enum Mode { START, END, BOTH }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private Mode mode = Mode.START;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean hasMore = true;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (refreshing || !hasMore || listener == null || total == 0) return;
                if (mode != Mode.START && first + visible >= total && visible < total) {
                    refreshing = true;
                    listener.onRefreshFromEnd();
                } else if (mode != Mode.END && first == 0 && visible < total) {
                    refreshing = true;
                    listener.onRefreshFromStart();
                }
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshStart(Mode mode) {
        refreshing = true;
    }

    /** count rows came of requestCount asked; fewer means no more. */
    public void onRefreshComplete(int count, int requestCount, boolean needReset) {
        refreshing = false;
        hasMore = count >= requestCount;
    }
}
