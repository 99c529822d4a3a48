/*
 * Closes AddProductActivity once the upload returns a url. Title, price and description are
 * captured at construction, so later edits to the form do not reach the result. On a non-empty url
 * they are packed with the activity's coverPath into an AddProductBean, returned with RESULT_OK,
 * and the activity closes; a failure only shows a toast.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.tangNet.ui.bean.dao.AddProductBean;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

class AddProductUploadObserver extends DialogObserver<String> {
    final String title;
    final float price;

    final String description;
    final AddProductActivity activity;

    AddProductUploadObserver(AddProductActivity addProductActivity, Context context, String title, float price, String description) {
        super(context);
        this.activity = addProductActivity;
        this.title = title;
        this.price = price;
        this.description = description;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        this.activity.toast("图片压缩失败");
    }

    @Override
    public void onSuccess(String url) {
        // TextUtils.isEmpty covers both null and "", and either leaves the activity open with a
        // toast so the user can try again.
        if (TextUtils.isEmpty(url)) {
            this.activity.toast("头像选择失效，请重新上传头像");
            return;
        }
        Intent your_intent = new Intent();
        your_intent.putExtra("data", new AddProductBean(this.title, this.price, this.description, this.activity.coverPath, url));
        // The bean under "data" carries both the local coverPath and the
        // returned url.
        this.activity.setResult(Activity.RESULT_OK, your_intent);
        this.activity.finish();
    }
}
