/*
 * Image loader for MyVideoAdapter rows that fetches the row's url with Glide, shows plain white
 * until the image arrives, and rounds the corners by adapter.itemSpacing pixels, like
 * PlaceholderImageHolder.
 */
package com.hjq.tangNet.mvp.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.ViewHolder;

class UrlImageHolder extends ViewHolder.ImageLoader {
    final MyVideoAdapter adapter;
    UrlImageHolder(MyVideoAdapter adapter, String url) {
        super(url);
        this.adapter = adapter;
    }

    @Override
    protected void load(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .placeholder(R.color.white)
                .transform(new RoundedCorners(adapter.itemSpacing))
                .into(imageView);
    }
}
