package com.hjq.tangNet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbeno.tangNet.R;

import java.util.List;

/**
 * Grid of card or company photos (remote URLs or local paths). An empty entry is the add tile: it
 * shows the add icon and has no delete button.
 */
public class CardPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CardPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_card_photo, data);
    }

    public void addItems(List<String> items) {
        addData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.iv_image);
        boolean add = TextUtils.isEmpty(item);
        helper.setGone(R.id.iv_delete, !add)
                .addOnClickListener(R.id.iv_image, R.id.iv_delete);
        if (add) {
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.ic_add_photo);
        } else {
            Glide.with(mContext).load(item).into(image);
        }
    }
}
