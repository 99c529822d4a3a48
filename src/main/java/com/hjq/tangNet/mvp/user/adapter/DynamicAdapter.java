/*
 * Binds DynamicBean posts into list rows and picks one of three item layouts per bean. A community
 * post with exactly one image gets the single-cover layout, a community post with any other image
 * count gets the grid layout, and any other type gets the video layout. The layout selector given
 * to the base adapter and bindData must test the same conditions, because bindData looks up the
 * cover or list_image view that only the matching layout is expected to hold; both lookups are
 * null-checked. Grid cells are drawn by a nested ImageListAdapter.
 */
package com.hjq.tangNet.mvp.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.GridSpacingItemDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.ui.bean.user.DynamicBean;

import app.util.DisplayUtil;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicBean> {

    /**
     * Gap in pixels between grid cells, converted once from 6 dp at construction and reused for
     * every decoration that bindData adds.
     */
    private final int spacing;

    public DynamicAdapter(Context context) {
        // Layout selector called per bean: type "community" with 3 images gives
        // item_my_community_list, with 1 image item_my_community, and type "video" gives
        // item_my_video_user. equals is called on getType(), so a bean with a null type would
        // throw here.
        super(context, bean -> {
            if (bean.getType().equals("community")) {
                if (bean.getImages().size() == 1) {
                    return R.layout.item_my_community;
                } else {
                    return R.layout.item_my_community_list;
                }
            } else {
                return R.layout.item_my_video_user;
            }
        });
        spacing = DisplayUtil.dpToPx(context, 6.0F);
    }

    /**
     * Sets the title, day and month texts first, then the image area, then the counters. The
     * reading count is written only for community beans, and the agree count for every bean.
     */
    @Override
    protected void bindData(final ViewHolder holder, DynamicBean bean) {
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.day, bean.getDate_day());
        holder.setText(R.id.month, bean.getDate_month());

        // Posts with several (or no) images show a grid, all others a single cover
        if (bean.getType().equals("community") && bean.getImages().size() != 1) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.list_image);
            if (recyclerView != null) {
                if (bean.getImages().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new 3-column layout manager is set on every bind and replaces whatever the
                    // recycled view carried.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    // Recycled views already carry the decoration
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
                    }
                    // A fresh adapter on each bind, so the grid holds exactly this bean's image
                    // list and nothing from the row that was recycled.
                    recyclerView.setAdapter(new ImageListAdapter(mContext, bean.getImages()));
                }
            }
        } else {
            ImageView imageView = (ImageView) holder.getView(R.id.cover);
            if (imageView != null) {
                // For a non-community bean with an empty image list, a null model is loaded so the
                // placeholder replaces the previous cover. Any other exception is swallowed here.
                try {
                    Glide.with(mContext).load(bean.getImages().isEmpty() ? null : bean.getImages().get(0)).placeholder(R.color.white).into(imageView);
                } catch (Exception e) {
                    // ignored.
                }
            }
        }
        if (bean.getType().equals("community")) {
            // Concatenating with an empty string turns the count into text, for example 100
            // becomes "100".
            holder.setText(R.id.reading_volume, "" + bean.getView_count());
        }
        holder.setText(R.id.agree_volume, "" + bean.getAgree_count());
    }
}
