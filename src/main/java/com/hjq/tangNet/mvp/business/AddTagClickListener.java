/*
 * Checks the text typed into the tag screen's input and, when it is non-empty and fewer than three
 * tags are selected, adds it to the selected tags as a new custom tag.
 */
package com.hjq.tangNet.mvp.business;

import android.text.TextUtils;
import android.view.View;

import com.hjq.tangNet.ui.bean.LableBean;

class AddTagClickListener implements View.OnClickListener {
    final TagActivity activity;

    AddTagClickListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = activity.inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) {
            activity.toast("请输入标签");
            return;
        }
        if (activity.selectedTagAdapter.getTags().size() >= 3) {
            activity.toast("最多可以添加三个标签");
            return;
        }
        LableBean bean = new LableBean();
        // An id of -1 marks a typed, custom tag; EnterBusinessActivity later sends such tags by
        // name instead of by id.
        bean.setLabel_id(-1);
        bean.setLabel_name(tag);
        activity.selectedTagAdapter.addTag(bean);
    }
}
