// Stand-in for the NetEase NIM UIKit (never published): the list of a message screen.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;

public class MessageListView extends AutoRefreshListView {
    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
