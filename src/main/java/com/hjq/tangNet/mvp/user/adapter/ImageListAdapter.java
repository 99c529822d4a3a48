/*
 * Adapter for the image grid inside a community row that has several images; each item is a URL
 * string bound to img_cover through an ImageCoverLoader, and the list is set once in the
 * constructor.
 */
package com.hjq.tangNet.mvp.user.adapter;

import android.content.Context;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

import java.util.List;

public class ImageListAdapter extends BaseRecyclerAdapter<String> {

    public ImageListAdapter(Context context, List<String> list) {
        super(context, R.layout.item_list_image);
        setDatas(list);
    }

    @Override
    protected void bindData(final ViewHolder holder, final String url) {
        holder.loadImage(R.id.img_cover, new ImageCoverLoader(this, url));
    }
}
