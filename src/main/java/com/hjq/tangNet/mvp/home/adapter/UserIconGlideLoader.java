/*
 * Loads a recommend-video author's avatar with Glide, cropped to a circle, with a white
 * placeholder shown until the image is ready. Only the adapter's context is used; unlike the cover
 * loader, it ignores spacing.
 */
package com.hjq.tangNet.mvp.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

class UserIconGlideLoader extends ViewHolder.ImageLoader {
    final RecommendVideoAdapter adapter;

    UserIconGlideLoader(RecommendVideoAdapter recommendVideoAdapter, String str) {
        super(str);
        this.adapter = recommendVideoAdapter;
    }

    @Override
    protected void load(ImageView imageView,String url) {
        RequestBuilder request = Glide.with(((BaseRecyclerAdapter) adapter).mContext).load(url).placeholder(android.R.color.white).apply(RequestOptions.circleCropTransform());
        request.into(imageView);
    }

}
