/*
 * Adds typed helpers to TagLayout that hand keyword tags to its adapter. That adapter must be a
 * TagListAdapter and must be set before these methods are called.
 */
package com.hjq.tangNet.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.tangNet.ui.adapter.TagListAdapter;
import com.hjq.tangNet.ui.bean.TagBean;

import java.util.List;

/**
 * The search history: the saved keywords as tags.
 */
public class ExpandableTagLayoutView extends TagLayout {

    public ExpandableTagLayoutView(Context context) {
        super(context);
    }

    public ExpandableTagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts the current adapter, so calling this before a TagListAdapter is set fails.
     */
    public void setDatas(List<TagBean> list) {
        ((TagListAdapter) getAdapter()).setDatas(list);
    }

    public void addTag(TagBean tag) {
        ((TagListAdapter) getAdapter()).addTag(tag);
    }
}
