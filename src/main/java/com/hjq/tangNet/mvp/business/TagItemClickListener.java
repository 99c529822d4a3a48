/*
 * Moves a tapped tag to the other TagActivity adapter. A tag in the full list goes into the
 * selection unless three are already selected; a selected tag goes back to the full list. The tag
 * is then removed from the tapped adapter, which redraws.
 */
package com.hjq.tangNet.mvp.business;

import android.view.View;

import com.hjq.tangNet.ui.bean.LableBean;

class TagItemClickListener implements View.OnClickListener {
    final TagActivity.TagAdapter name;
    final int pos;

    TagItemClickListener(TagActivity.TagAdapter tagAdapter, int i) {
        name = tagAdapter;
        pos = i;
    }

    @Override
    public void onClick(View view) {
        LableBean lableBean = name.tags.get(pos);
        if (name.addMode) {
            // The cap is checked before any change is made, so a refused tap leaves both lists
            // intact.
            if (name.activity.selectedTagAdapter.getTags().size() >= 3) {
                name.activity.toast("最多可以添加三个标签");
                return;
            }
            name.activity
                    .selectedTagAdapter
                    .addTag(lableBean);
        } else {
            name.activity.allTagAdapter.addTag(lableBean);
        }
        // Removal uses the position captured when the view was created.
        name.tags.remove(pos);
        name.notifyDataSetChanged();
    }
}
