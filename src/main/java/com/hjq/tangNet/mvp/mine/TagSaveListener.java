package com.hjq.tangNet.mvp.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.tangNet.ui.bean.HotTagBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Save action in MoreTagActivity's title bar. Stores the checked child tags and decides which
 * screen comes next.
 */
class TagSaveListener implements OnTitleBarListener {

    final MoreTagActivity activity;

    TagSaveListener(MoreTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        List<HotTagBean> selectList = new ArrayList<>();
        // Each row's flow layout holds selected indexes into that row's children. For example, a
        // selection of {0, 2} adds children 0 and 2 of that row.
        for (int i = 0; i < activity.tagAdapter.getItemCount(); i++) {
            TagFlowLayout flowLayout = (TagFlowLayout) activity.tagAdapter.findItemView(i, R.id.tagFlowLayout);
            HotTagBean item = activity.tagAdapter.getItem(i);
            // A row that is not laid out keeps the tags it is bound with.
            if (flowLayout == null) {
                for (HotTagBean child : item.getChildren()) {
                    if (child.isSelect()) {
                        selectList.add(child);
                    }
                }
                continue;
            }
            Set<Integer> selectedList = flowLayout.getSelectedList();
            for (int index : selectedList) {
                selectList.add(item.getChildren().get(index));
            }
        }
        // The previous value must be read before it is overwritten. If it was empty, this is a
        // first-time selection. Either way the caller, the list screen that opened this one, gets
        // RESULT_OK and rebuilds its tabs, so no second list screen is opened. Saving no tags
        // stores "[]", which is not empty, so later saves take the else path.
        String savedJson = SPUtils.getInstance().getString(activity.videoTagMode ? "tag_video_json" : "tag_json");
        SPUtils.getInstance()
                .put(activity.videoTagMode ? "tag_video_json" : "tag_json", new Gson().toJson(selectList));
        if (TextUtils.isEmpty(savedJson)) {
            if (activity.videoTagMode) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
