package com.hjq.tangNet.widget;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welbeno.tangNet.R;

/**
 *    desc   : 本地图片加载器
 */
public class BannerImageHolder extends Holder<Integer> {

    private ImageView mImageView;

    public BannerImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.ivPost);
    }

    /**
     * data is a drawable resource id. This relies on initView(View) having already set mImageView.
     */
    @Override
    public void updateUI(Integer data) {
        // 设置资源 id
        mImageView.setImageResource(data);
    }
}
