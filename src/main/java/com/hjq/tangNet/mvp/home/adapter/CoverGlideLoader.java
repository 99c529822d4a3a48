/*
 * Loads a recommend-video cover into its image view with Glide, keeping a white placeholder until
 * the image arrives. The rounding transform takes its size from the owning adapter's spacing and
 * turns on only the first two of its four corner flags.
 */
package com.hjq.tangNet.mvp.home.adapter;

import android.widget.ImageView;

import app.image.RoundedBitmapTransform;

import com.bumptech.glide.Glide;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

class CoverGlideLoader extends ViewHolder.ImageLoader {
    final RecommendVideoAdapter adapter;

    CoverGlideLoader(RecommendVideoAdapter recommendVideoAdapter, String str) {
        super(str);
        this.adapter = recommendVideoAdapter;
    }

    @Override
    protected void load(ImageView imageView, String url) {
        // A new transform is built on every load, so the current spacing is read each time a row
        // binds.
        RoundedBitmapTransform roundedBitmapTransform = new RoundedBitmapTransform(((BaseRecyclerAdapter) adapter).mContext, adapter.spacing);
        roundedBitmapTransform.setCornerFlags(true, true, false, false);
        Glide.with(((BaseRecyclerAdapter) adapter).mContext).load(url).placeholder(android.R.color.white).transform(roundedBitmapTransform).into(imageView);
    }
}
