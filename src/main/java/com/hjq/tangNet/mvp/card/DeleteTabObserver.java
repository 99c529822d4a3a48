/*
 * Result handler for deleting one tag on MyTabActivity. On success it removes the item at the
 * position captured at construction from the activity's adapter and posts RefreshCardInfoEvent so
 * that subscribers reload card data. On failure it toasts the server message.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class DeleteTabObserver extends DialogObserver<String> {
  final MyTabActivity activity;
  final int position;

  DeleteTabObserver(MyTabActivity activity, Context requireContext, int position) {
    super(requireContext);
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onFailure(Throwable e, String errorMsg) {
    ToastUtils.show(errorMsg);
  }

  @Override
  public void onSuccess(String data) {
    // The index was fixed when the request started, so the removal uses that stored position.
    activity.adapter.remove(position);
    EventBus.getDefault().post(new RefreshCardInfoEvent());
  }
}
