/*
 * Result handler for saving tags from MyTabActivity. Success only posts RefreshCardInfoEvent on
 * the default EventBus so that subscribers reload card info, and failure shows the error message
 * as a toast.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;

import com.hjq.tangNet.ui.bean.event.RefreshCardInfoEvent;
import com.hjq.toast.ToastUtils;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import org.greenrobot.eventbus.EventBus;

class SaveTabObserver extends DialogObserver<String> {
  final MyTabActivity activity;

  SaveTabObserver(MyTabActivity activity, Context requireContext) {
    super(requireContext);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e, String errorMsg) {
    ToastUtils.show(errorMsg);
  }

  @Override
  public void onSuccess(String s) {
    EventBus.getDefault().post(new RefreshCardInfoEvent());
  }
}
