/*
 * Handles a tap on a second-level category. It stamps the item with the parent category's name,
 * posts the item on the default EventBus, then closes the second-category screen.
 */
package com.hjq.tangNet.mvp.business;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.BusinessCategory;

import org.greenrobot.eventbus.EventBus;

class ChildCategoryClickListener implements OnItemClickListener<BusinessCategory.ChildrenBean> {

    final BusinessTwoCategoryActivity name;

    ChildCategoryClickListener(BusinessTwoCategoryActivity businessTwoCategoryActivity) {
        name = businessTwoCategoryActivity;
    }

    @Override
    public void onItemClick(BusinessCategory.ChildrenBean item, int position, ViewHolder holder) {
        // The parent name is set before posting, so subscribers receive the item already carrying
        // it.
        item.setParent_name(name.category.getCate_name());
        EventBus.getDefault()
                .post(item);
        name.finish();
    }
}
