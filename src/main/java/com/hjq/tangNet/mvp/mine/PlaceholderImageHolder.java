/*
 * Image loader for MyVideoAdapter rows that ignores the given url and always shows the ic_dref
 * drawable, with corners rounded by a radius of adapter.itemSpacing pixels.
 */
package com.hjq.tangNet.mvp.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.ViewHolder;

class PlaceholderImageHolder extends ViewHolder.ImageLoader {
    final MyVideoAdapter adapter;
    PlaceholderImageHolder(MyVideoAdapter adapter, String url) {
        super(url);
        this.adapter = adapter;
    }

    @Override
    protected void load(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(Integer.valueOf(R.drawable.ic_dref))
                .transform(new RoundedCorners(adapter.itemSpacing))
                .into(imageView);
    }
}
