/*
 * Applies a loaded CardInfoBean to InfoActivity. On success it fills the head image and the text
 * fields, then rebuilds selectedAddress from the stored address text and coordinates. On failure
 * it only logs, leaving the fields as they were. The DialogObserver base is given the context
 * passed in.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps2d.model.LatLng;
import com.hjq.tangNet.bean.AddressBean;
import com.hjq.tangNet.ui.bean.user.CardInfoBean;

import app.image.ImageRequest;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

// Fills the fields of InfoActivity with the loaded card info
class InfoLoadObserver extends DialogObserver<CardInfoBean> {
    final InfoActivity activity;

    InfoLoadObserver(InfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        // Logs under the "info" tag and shows no toast, so the user sees only unchanged fields.
        Log.e("info", msg);
    }

    @Override
    public void onSuccess(CardInfoBean cardInfoBean) {
        CardInfoBean data = cardInfoBean;
        ImageRequest.with(this.activity.getActivity()).load(data.getHeader_image()).originalSize().into(this.activity.ivHead);
        this.activity.etName.setText(data.getName());
        this.activity.etPhone.setText(data.getPhone());
        this.activity.etWechat.setText(data.getWechat());
        this.activity.etEmail.setText(data.getEmail());
        this.activity.etAddress.setText(data.getAddress());
        this.activity.etHomeTown.setText(data.getHometown());
        this.activity.etMotto.setText(data.getMotto());
        // The fresh AddressBean holds just the title and LatLng. Province, city and district stay
        // unset until InfoAddressResultCallback replaces the whole bean.
        this.activity.selectedAddress = new AddressBean();
        this.activity.selectedAddress.setTitle(data.getAddress());
        this.activity.selectedAddress.setLatLng(new LatLng(data.getLatitude(), data.getLongitude()));
    }
}
