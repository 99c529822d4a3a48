/*
 * Receives the prepared pictures and sends the shop submission. It copies the form values that
 * EnterBusinessActivity put into the picture activity's intent into a parameter map. It adds the
 * country id and uid from the session, plus the Base64 logo and licence. It then sends the map
 * together with the shop photos and both label arrays, and SubmitResultObserver handles the reply.
 * A failure at this stage only shows a fixed picture-compression message.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Context;

import app.api.ApiRequests;

import com.hjq.tangNet.mvp.login.UserSessionManager;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.HashMap;
import java.util.Map;

class SubmitShopObserver extends DialogObserver<EnterBusinessCheckPictureActivity.PictureBundle> {
    final EnterBusinessCheckPictureActivity activity;

    SubmitShopObserver(EnterBusinessCheckPictureActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(EnterBusinessCheckPictureActivity.PictureBundle pictureBundle) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("shop_name", activity.getIntent().getStringExtra("shop_name"));
        paramsMap.put("address", activity.getIntent().getStringExtra("address"));
        paramsMap.put("country_id", UserSessionManager.getInstance().getCountryId());
        // A missing city_id extra is sent as -1.
        paramsMap.put("city_id", activity.getIntent().getIntExtra("city_id", -1));
        paramsMap.put("category_id", activity.getIntent().getStringExtra("category_id"));
        paramsMap.put("open_start", activity.getIntent().getStringExtra("open_start"));
        paramsMap.put("open_end", activity.getIntent().getStringExtra("open_end"));
        // The label ids and names are passed to the request as separate arrays rather than placed
        // in the map.
        int[] labels = activity.getIntent().getIntArrayExtra("label_ids");
        String[] labelNames = activity.getIntent().getStringArrayExtra("label_names");
        paramsMap.put("telephone", activity.getIntent().getStringExtra("telephone"));
        paramsMap.put("shop_introduce", activity.getIntent().getStringExtra("shop_introduce"));
        paramsMap.put("uid", UserSessionManager.getInstance().getUid());
        paramsMap.put("longitude", activity.getIntent().getStringExtra("longitude"));
        paramsMap.put("latitude", activity.getIntent().getStringExtra("latitude"));
        paramsMap.put("shop_logo", pictureBundle.logoBase64);
        paramsMap.put("business_license", pictureBundle.licenseBase64);

        ApiRequests.getTextWithArrays(activity, paramsMap, pictureBundle.shopPhotosBase64, labelNames, labels)
                .subscribe(new SubmitResultObserver(this, activity));
    }

    @Override
    public void onFailure(Throwable e, String message) {
        // Shows a fixed compression-failure text instead of the given message.
        activity.toast("图片压缩失败");
    }
}
