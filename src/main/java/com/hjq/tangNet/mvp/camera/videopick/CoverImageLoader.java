package com.hjq.tangNet.mvp.camera.videopick;

import android.widget.ImageView;

import com.hjq.base.adapter.ViewHolder;

/**
 * Passes the url and the target view to Glide with the adapter's context.
 */
class CoverImageLoader extends ViewHolder.ImageLoader {
    final VideoAdapter adapter;

    CoverImageLoader(VideoAdapter adapter, String path) {

        super(path);
        this.adapter = adapter;
    }

    @Override
    protected void load(ImageView view, String url) {
        com.bumptech.glide.Glide.with(this.adapter.mContext)
                .load(url).into(view);
    }

}
