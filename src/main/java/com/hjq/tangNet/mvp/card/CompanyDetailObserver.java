/*
 * Handles the company-detail result for CompanyInfoActivity. On failure it toasts the message. On
 * success it fills the text fields and the business-scope tags on the calling thread, then starts
 * a background thread. That thread downloads the logo and door-plate images through Glide, stores
 * Base64 copies on the activity and posts the bitmaps to the image views.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.hjq.tangNet.ui.bean.CompanyDetailBean;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.concurrent.ExecutionException;

class CompanyDetailObserver extends DialogObserver<CompanyDetailBean> {
  final CompanyInfoActivity activity;

  CompanyDetailObserver(CompanyInfoActivity activity, Context requireContext) {
    super(requireContext);
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e, String errorMsg) {
    ToastUtils.show(errorMsg);
  }

  @Override
  public void onSuccess(CompanyDetailBean data) {
    activity.etName.setText(data.getName());
    // Glide's submit().get() blocks, so the downloads run off the main thread and the views are
    // updated through runOnUiThread. If either load throws, the stack trace is printed and neither
    // image is shown, because both posts come after both loads.
    new Thread(() -> {
      try {
        Bitmap logo = Glide.with(activity.getActivity()).asBitmap().load(data.getLogo()).submit().get();
        // oldLogo is set before the door plate loads, so a failure on the second image leaves
        // oldLogo filled and oldDoorPlate unchanged.
        activity.oldLogo = BitmapUtil.bitmapToBase64(logo);
        Bitmap doorPlate = Glide.with(activity.getActivity()).asBitmap().load(data.getDoor_plate()).submit().get();
        activity.oldDoorPlate = BitmapUtil.bitmapToBase64(doorPlate);
        activity.runOnUiThread(() -> activity.ivHead.setImageBitmap(logo));
        activity.runOnUiThread(() -> activity.ivCompanyBg.setImageBitmap(doorPlate));
      } catch (ExecutionException | InterruptedException e1) {
        e1.printStackTrace();
      }
    }).start();
    activity.etPosition.setText(data.getPosition());
    activity.etAddress.setText(data.getAddress());
    activity.etPhone.setText(data.getPhone());
    // Clearing before adding replaces the old tags instead of appending after them.
    activity.scopeTags.clear();
    activity.scopeTags.addAll(data.getBusiness_scope());
    // trailing empty entry backs the "add tag" item
    activity.scopeTags.add("");
    // Redraws the flow layout from the updated list, including the empty placeholder just
    // appended.
    activity.tagAdapter.notifyDataChanged();
  }
}
