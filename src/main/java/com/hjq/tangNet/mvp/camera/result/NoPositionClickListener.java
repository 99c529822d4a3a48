/*
 * Returns a "no position" choice from SearchPositionActivity: an AddrListBean named "无" at zero
 * coordinates with noShow set, sent under "positionTv", after which the activity finishes.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;
import android.view.View;

import com.hjq.tangNet.ui.bean.search.SearchPosition;

class NoPositionClickListener implements View.OnClickListener {
    final SearchPositionActivity activity;

    NoPositionClickListener(SearchPositionActivity searchPositionActivity) {
        this.activity = searchPositionActivity;
    }

    @Override
    public void onClick(View v) {
        SearchPosition.AddrListBean addrListBean = new SearchPosition.AddrListBean();
        addrListBean.setAddress("无");
        addrListBean.setName("无");
        addrListBean.setLatitude(0.0d);
        addrListBean.setLongitude(0.0d);
        addrListBean.setNoShow(true);
        Intent your_intent = new Intent();
        your_intent.putExtra("positionTv", addrListBean);
        // Result code 30 is not RESULT_OK, so the caller must compare against 30 to receive this
        // bean.
        activity.setResult(30, your_intent);
        activity.finish();
    }
}
