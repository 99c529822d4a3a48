/*
 * Loads a business image URL into a list row's ImageView with Glide, showing a white placeholder
 * while loading and cropping the result to a circle.
 */
package com.hjq.tangNet.mvp.camera.result;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.adapter.ViewHolder;

class BusinessImageLoader extends ViewHolder.ImageLoader {
    final MyBusinessActivity.BusinessAdapter adapter;

    BusinessImageLoader(MyBusinessActivity.BusinessAdapter adapter, String data) {
        super(data);
        this.adapter = adapter;
    }

    @Override
    protected void load(ImageView imageView, String data) {
        // Using the application context ties the request to the app rather than to the activity's
        // lifecycle.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(adapter.activity.getApplicationContext())
                .load(data)
                .placeholder(android.R.color.white);
        requestBuilder.apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
