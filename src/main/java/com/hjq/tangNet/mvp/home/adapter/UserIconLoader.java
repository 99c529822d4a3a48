/*
 * Loads a city-video author's avatar through the app's ImageRequest builder at original size, with
 * no cropping or rounding, using the owning CityVideoAdapter's context.
 */
package com.hjq.tangNet.mvp.home.adapter;

import android.widget.ImageView;

import app.image.ImageRequest;

import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

class UserIconLoader extends ViewHolder.ImageLoader{

    final CityVideoAdapter adapter;

    UserIconLoader(CityVideoAdapter recommendVideoAdapter, String str) {
        super(str);
        adapter = recommendVideoAdapter;
    }

    @Override
    protected void load(ImageView imageView,String url) {
        ImageRequest.with(((BaseRecyclerAdapter) adapter).mContext).load(url).originalSize().into(imageView);
    }

}
