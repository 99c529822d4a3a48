/*
 * Image loader that ImageListAdapter hands to ViewHolder.loadImage; it keeps the adapter only to
 * reach its context, and loads the given URL with Glide and a white placeholder.
 */
package com.hjq.tangNet.mvp.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.ViewHolder;

class ImageCoverLoader extends ViewHolder.ImageLoader {
    final ImageListAdapter adapter;

    ImageCoverLoader(ImageListAdapter adapter, String url) {
        super(url);
        this.adapter = adapter;
    }

    @Override
    protected void load(ImageView imageView, String url) {
        Glide.with(adapter.mContext).load(url).placeholder(R.color.white).into(imageView);
    }
}
