// Stand-in for the NetEase NIM UIKit (never published): a friend or team row (avatar and name).
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ContactHolder extends AbsContactViewHolder<ContactItem> {
    private HeadImageView head;
    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        head = new HeadImageView(context);
        row.addView(head, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        name = new TextView(context);
        name.setPadding(12 * dp, 0, 0, 0);
        row.addView(name);
        return row;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        name.setText(item.getContact().getDisplayName());
        head.loadAvatar(item.getContact().getAvatar());
    }
}
