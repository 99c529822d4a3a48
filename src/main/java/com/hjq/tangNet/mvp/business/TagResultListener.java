/*
 * Turns the tag list returned from TagActivity into the labels of the enter-business screen and a
 * display string. When the code is 200 and data is present, labels is replaced with the "tag_list"
 * extra. If that list is null or empty, labels is still overwritten but the text view keeps its
 * old text.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.hjq.tangNet.ui.bean.LableBean;

class TagResultListener implements BaseActivity.OnActivityCallback {
    final EnterBusinessActivity name;

    TagResultListener(EnterBusinessActivity enterBusinessActivity) {
        name = enterBusinessActivity;
    }

    @Override
    public void onActivityResult(int requestCode, @Nullable Intent data) {
        if (requestCode == 200 && data != null) {
            name.labels = data.getParcelableArrayListExtra("tag_list");
            if (name.labels == null || name.labels.isEmpty()) {
                return;
            }
            // Each name is followed by "、", and the trailing separator is then cut off, so the
            // names A and B become "A、B".
            StringBuilder builder = new StringBuilder();
            for (LableBean label : name.labels) {
                builder.append(label.getLabel_name());
                builder.append("、");
            }
            String tags = builder.toString();
            if (tags.endsWith("、")) {
                tags = tags.substring(0, tags.length() - 1);
            }
            name.tagView.setText(tags);
        }
    }
}
