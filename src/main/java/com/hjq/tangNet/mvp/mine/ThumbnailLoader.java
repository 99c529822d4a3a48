/*
 * Image loader for draft list items. Instead of loading the string itself, it passes the string
 * and the target view to the owning activity's loadSnapshot.
 */
package com.hjq.tangNet.mvp.mine;

import android.widget.ImageView;

import com.hjq.base.adapter.ViewHolder;

class ThumbnailLoader extends ViewHolder.ImageLoader {

    final LocalDraftActivity.DraftAdapter owner;

    ThumbnailLoader(LocalDraftActivity.DraftAdapter owner, String icon) {
        super(icon);
        this.owner = owner;
    }

    @Override
    protected void load(ImageView view, String image) {
        // 获取本地视频封面
        owner.activity.loadSnapshot(image, view);
    }
}
