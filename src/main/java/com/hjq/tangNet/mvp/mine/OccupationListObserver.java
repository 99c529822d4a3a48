/*
 * Fills the occupation list from the server reply, giving each occupation a random label colour
 * before handing the list to the adapter.
 */
package com.hjq.tangNet.mvp.mine;

import android.content.Context;

import com.hjq.tangNet.ui.bean.OccupationBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class OccupationListObserver extends DialogObserver<List<OccupationBean>> {

    final OccupationListActivity activity;

    OccupationListObserver(OccupationListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<OccupationBean> bean) {
        for (OccupationBean occupationBean : bean) {
            // nextInt(6) yields 0 to 5, so activity.colors needs at least six entries. Colours can
            // repeat across items.
            occupationBean.setLableColor(activity.colors[activity.random.nextInt(6)]);
        }
        activity.adapter.setDatas(bean);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {

    }
}
