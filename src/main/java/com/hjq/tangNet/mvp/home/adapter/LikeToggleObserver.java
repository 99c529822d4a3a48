/*
 * Applies the result of a like toggle request to one recommend-video item once the server reports
 * success. The direction comes from the item's local state, not from the response. A liked item
 * becomes unliked with its count lowered, and an unliked one becomes liked with its count raised.
 * Only the stored adapter position is redrawn.
 */
package com.hjq.tangNet.mvp.home.adapter;

import com.hjq.tangNet.ui.bean.RecommendVideoBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.BaseObserver;

class LikeToggleObserver extends BaseObserver<String> {
    final RecommendVideoAdapter adapter;

    final RecommendVideoBean bean;

    /**
     * This position was captured when the like row was tapped, and the redraw targets it.
     */
    final int position;

    LikeToggleObserver(RecommendVideoAdapter recommendVideoAdapter, RecommendVideoBean videoBean, int i) {
        this.adapter = recommendVideoAdapter;
        this.bean = videoBean;
        this.position = i;
    }


    @Override
    public void onSuccess(String obj) {
        if (this.bean.getIs_agree() == 1) {
            this.bean.setIs_agree(0);
            try {
                int agree_count = this.bean.getAgree_count() - 1;
                // Clamps at zero, so a count of 0 on unlike stays 0 instead of becoming -1.
                if (agree_count <= 0) {
                    agree_count = 0;
                }
                this.bean.setAgree_count(agree_count);
            } catch (Exception e) {
            }
        } else {
            this.bean.setIs_agree(1);
            try {
                int agree_count2 = this.bean.getAgree_count();
                this.bean.setAgree_count(agree_count2 + 1);
            } catch (Exception e2) {
            }
        }
        this.adapter.notifyItemChanged(this.position);
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
    }
}
