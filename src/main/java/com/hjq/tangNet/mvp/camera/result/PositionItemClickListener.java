/*
 * Ends SearchPositionActivity when a row is tapped, returning the tapped address bean under the
 * extra "positionTv" with result code 30.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.content.Intent;

import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.search.SearchPosition;

class PositionItemClickListener implements OnItemClickListener<SearchPosition.AddrListBean> {
    final SearchPositionActivity activity;

    PositionItemClickListener(SearchPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchPosition.AddrListBean item, int position, ViewHolder holder) {
        Intent intent = new Intent();
        intent.putExtra("positionTv", item);
        // The caller must match code 30, not RESULT_OK, to read the chosen place.
        activity.setResult(30, intent);
        activity.finish();
    }
}
