/*
 * Receives photos chosen in PhotoActivity for one section: they are inserted at the front of that
 * section's grid list, ahead of existing entries, the grid is redrawn and the same list is stored
 * in the section's PublishMainBean. Canceling changes nothing.
 */
package com.hjq.tangNet.mvp.publish;

import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.bean.PublishMainBean;

import java.util.List;

/**
 * 获取PhotoActivity所选择的图片
 */
class PhotoSelectListener implements PhotoActivity.OnPhotoSelectListener {

    final ImageItemClickListener holder;

    PhotoSelectListener(ImageItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSelect(List<String> data) {
        holder.imageAdapter.getDatas().addAll(0, data);
        holder.imageAdapter.notifyDataSetChanged();
        // The section is found by the holder's adapter position at callback time, not at click
        // time.
        final PublishMainBean mainBean = holder.adapterOwner.datas.get(holder.viewHolder.getAdapterPosition());
        mainBean.setImgs(holder.imageAdapter.getDatas());
    }

    @Override
    public void onCancel() {
        //图片未被添加，不做处理
    }
}
