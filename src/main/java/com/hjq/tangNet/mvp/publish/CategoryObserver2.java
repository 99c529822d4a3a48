/*
 * Receives the category list for NewPublishActivity through a DialogObserver: a failure shows the
 * message as a toast, a non-empty list goes to addCategoryFields, and an empty list leaves the
 * subtitle as the only required input.
 */
package com.hjq.tangNet.mvp.publish;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.tangNet.ui.bean.CategoryInfo;

import drag_sort.middlelibrary.middlebase.retrofit.http.DialogObserver;

import java.util.List;

class CategoryObserver2 extends DialogObserver<List<CategoryInfo>> {
    final NewPublishActivity activity;

    CategoryObserver2(NewPublishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e, String message) {
        this.activity.toast(message);
    }

    @Override
    public void onSuccess(List<CategoryInfo> categories) {
        if (!categories.isEmpty()) {
            this.activity.addCategoryFields(categories);
        } else {
            // With no category fields, the listener passes only when the trimmed subtitle is
            // non-empty, and validate() applies that rule at once.
            this.activity.fieldValidator.setListener(validator -> !TextUtils.isEmpty(this.activity.subTitle.getText().toString().trim())).validate();
        }

    }
}
