// Stand-in for the NetEase NIM UIKit (never published): a text message (also the digest of messages no holder knows).
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        text = new TextView(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        text.setPadding(10 * dp, 6 * dp, 10 * dp, 6 * dp);
        contentContainer.addView(text);
    }

    @Override
    protected void bindContentView() {
        text.setText(message.getContent());
    }
}
