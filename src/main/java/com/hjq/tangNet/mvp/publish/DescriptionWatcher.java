/*
 * Copies the text of a section's description field, trimmed, into the matching PublishMainBean
 * after each edit, so the bean holds the latest text.
 */
package com.hjq.tangNet.mvp.publish;

import android.text.Editable;
import android.text.TextWatcher;

import com.hjq.tangNet.ui.bean.PublishMainBean;

class DescriptionWatcher implements TextWatcher {

    final PublishImageAdapter.ImageViewHolder holder;
    final PublishImageAdapter adapter;

    DescriptionWatcher(PublishImageAdapter.ImageViewHolder holder, PublishImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The row index is read from the tag that onBindViewHolder sets on the field; a
            // missing tag or a stale index throws, and the catch drops that edit silently.
            int position = (int) holder.editText.getTag();
            String contents = s.toString().trim();
            PublishMainBean mainBean = adapter.datas.get(position);
            mainBean.setContent(contents);
        } catch (Exception e) {

        }
    }
}
