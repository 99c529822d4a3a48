/*
 * Shows video frames in the horizontal strip of LocalActivity, sizing every row with one shared
 * thumbWidth. Appending a single frame makes each row a tenth of the screen wide, while replacing
 * the whole list divides the screen among the frames.
 */
package com.hjq.tangNet.mvp.camera.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;

import app.util.DisplayUtil;

import java.util.List;

public class CropThumbnailAdapter extends BaseRecyclerAdapter<Bitmap> {


    /**
     * Field initialisers run after the super constructor returns, so mContext is already set here.
     */
    private final int screenWidth = DisplayUtil.getScreenWidth(mContext);
    private int thumbWidth;

    public CropThumbnailAdapter(Context context) {
        super(context, R.layout.item_thumbnail);
    }

    public void addThumbnail(Bitmap thumb) {
        thumbWidth = screenWidth / LocalActivity.DEFAULT_SIZE;
        mDats.add(thumb);
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(ViewHolder viewHolder, Bitmap item) {
        ImageView imageView = (ImageView) viewHolder.sizeView(R.id.item_thumb_iv, ViewGroup.LayoutParams.MATCH_PARENT, thumbWidth);
        imageView.setImageBitmap(item);
    }

    @Override
    public void setDatas(List<Bitmap> thumbs) {
        // 8 frames on a 1080 px screen give 135 px each. The list must not be empty, because a
        // size of zero makes this integer division throw ArithmeticException.
        thumbWidth = screenWidth / thumbs.size();
        super.setDatas(thumbs);
    }
}
