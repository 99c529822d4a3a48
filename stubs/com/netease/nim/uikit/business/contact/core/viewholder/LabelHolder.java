// Stand-in for the NetEase NIM UIKit (never published): a group heading row.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class LabelHolder extends AbsContactViewHolder<LabelItem> {
    private TextView text;

    @Override
    public View inflate(LayoutInflater inflater) {
        text = new TextView(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        text.setPadding(16 * dp, 4 * dp, 16 * dp, 4 * dp);
        return text;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        text.setText(item.getText());
    }
}
