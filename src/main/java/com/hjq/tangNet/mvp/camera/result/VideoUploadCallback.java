package com.hjq.tangNet.mvp.camera.result;

import android.text.TextUtils;

import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.dao.AddProductBean;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.vcloudnosupload.NOSUploadHandler;

import app.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the HTTP file upload for a local video and, once it succeeds, posts the video record to
 * the server. It reaches the publish screen and the upload task through UploadInitHandler's owner
 * chain and reads the form fields as they are at that moment. Every outcome clears uploadExecutor.
 */
class VideoUploadCallback implements NOSUploadHandler.UploadCallback {
    final UploadInitHandler owner;

    VideoUploadCallback(UploadInitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProcess(long cur, long total) {
        // Progress is cur divided by total as a float, times 100 and truncated: 512 of 2048 bytes
        // gives 25, shown as 上传中 25%.
        int percentage = (int) (((float) cur / total) * 100);
        this.owner.owner.activity.showUploadProgress(percentage);
    }

    @Override
    public void onUploadContextCreate(String s, String s1) {

    }

    @Override
    public void onSuccess(CallRet status) {
        this.owner.owner.activity.uploadExecutor = null;
        this.owner.owner.activity.onUploadComplete();
        // Unlike the reprint request, values keep their own types here, such as int ids and
        // numeric coordinates, in an Object map.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getInstance().getUid());
        params.put("description", this.owner.owner.description);
        params.put("cover_image", this.owner.owner.coverBase64);
        params.put("bucket", this.owner.owner.activity.bucket);
        params.put("file_name", this.owner.owner.activity.fileName);
        params.put("category_id", this.owner.owner.activity.categoryId);
        params.put("show_type", this.owner.owner.activity.showType);
        // An empty or null reprint id sends the string 0; otherwise the id is parsed and sent as
        // an Integer.
        params.put("reprint_id", TextUtils.isEmpty(this.owner.owner.activity.reprintId) ? "0" :
                Integer.parseInt(this.owner.owner.activity.reprintId));

        // The tag fields match the reprint request: one set per tag type, and nothing for other
        // types.
        if (this.owner.owner.activity.videoTag != null) {
            switch (this.owner.owner.activity.videoTag.getType()) {
                case "TYPE_SHOP":
                    params.put("shop_id", this.owner.owner.activity.videoTag.getBusinessBean().getShop_id());
                    break;
                case "TYPE_COMMUNITY":
                    params.put("community_id", this.owner.owner.activity.videoTag.getVideoCommunityBean().getCommunity_id());
                    break;
                case "TYPE_PRODUCT":
                    AddProductBean productBean = this.owner.owner.activity.videoTag.getAddProductBean();
                    params.put("product_name", productBean.getName());
                    params.put("product_price", productBean.getPrice());
                    params.put("product_url", productBean.getLink());
                    params.put("product_picture", productBean.getImage());
                    break;
            }
        }

        params.put("country_id", UserSessionManager.getInstance().getCountryId());
        params.put("city_id", UserSessionManager.getInstance().getCityId());

        // A chosen, visible position sends its own coordinates and address; otherwise the
        // placeholder address and the session's coordinates are used.
        if (this.owner.owner.activity.position != null
                && !this.owner.owner.activity.position.isNoShow()) {
            params.put("longitude", this.owner.owner.activity.position.getLongitude());
            params.put("latitude", this.owner.owner.activity.position.getLatitude());
            params.put("address", this.owner.owner.activity.position.getAddress());
        } else {
            params.put("address", "无");
            params.put("longitude", UserSessionManager.getInstance().getLongitude());
            params.put("latitude", UserSessionManager.getInstance().getLatitude());
        }
        // This method does not dismiss the dialog; VideoPublishObserver receives the server's
        // reply.
        ApiRequests.getTextFromMap(this.owner.owner.activity, params)
                .subscribe(new VideoPublishObserver(this));
    }

    @Override
    public void onFailure(CallRet status) {
        // Failure and cancel both close the dialog and differ only in their toast.
        this.owner.owner.activity.uploadExecutor = null;
        this.owner.owner.activity.dismissProgress();
        this.owner.owner.activity.toast("视频发布失败");
    }

    @Override
    public void onCanceled(CallRet status) {
        this.owner.owner.activity.uploadExecutor = null;
        this.owner.owner.activity.dismissProgress();
        this.owner.owner.activity.toast("视频取消发布");
    }
}
