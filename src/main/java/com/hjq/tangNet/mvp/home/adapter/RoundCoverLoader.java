/*
 * Loads a city-video cover through the app's ImageRequest builder. Rounded corners are applied
 * from a fixed rectangle and the owning CityVideoAdapter's spacing, using that adapter's context.
 */
package com.hjq.tangNet.mvp.home.adapter;

import android.graphics.RectF;
import android.widget.ImageView;

import app.image.ImageRequest;

import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

class RoundCoverLoader extends ViewHolder.ImageLoader {
    final CityVideoAdapter adapter;

    RoundCoverLoader(CityVideoAdapter adapter, String str) {
        super(str);
        this.adapter = adapter;
    }

    @Override
    protected void load(ImageView imageView, String url) {
        ImageRequest.with(((BaseRecyclerAdapter) adapter).mContext).load(url)
            .roundedCorners(new RectF(20,20,0,0),adapter.spacing)
            .into(imageView);
    }
}
