/*
 * Binds recommend videos into the shared item layout: cover, avatar, nickname, description, like
 * count, and a like icon marked selected when is_agree is 1. Tapping the like row sends a toggle
 * request for the current user and video. After success, LikeToggleObserver updates the bean and
 * redraws its row.
 */
package com.hjq.tangNet.mvp.home.adapter;

import android.content.Context;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.RecommendVideoBean;
import com.trello.rxlifecycle3.LifecycleProvider;

public class RecommendVideoAdapter extends BaseRecyclerAdapter<RecommendVideoBean> {
    /**
     * 8 dp in pixels, which CoverGlideLoader reads as the size for its rounding transform.
     */
    final int spacing;
    public RecommendVideoAdapter(Context context) {
        super(context, R.layout.item_recommend);
        this.spacing= DisplayUtil.dp2px(context,8);
    }

    @Override
    protected void bindData(ViewHolder holder, RecommendVideoBean bean) {
        holder.loadImage(R.id.covers, new CoverGlideLoader(this,bean.getVideo_cover_image()));
        holder.loadImage(R.id.user_icon, new UserIconGlideLoader(this,bean.getMember_header_image()));
        holder.setText(R.id.user_name,
                bean.getMember_nick_name());
        holder.setText(R.id.details, bean.getVideo_description());
        holder.setText(R.id.like_count, String.valueOf(bean.getAgree_count()));
        holder.getView(R.id.like).setSelected(bean.getIs_agree()==1);
        // The position is read at tap time rather than at bind time, so it follows any moves in
        // the list since the row was bound.
        holder.getView(R.id.likeLy).setOnClickListener(v -> {
            toggleLike(bean, holder.getAdapterPosition());
        });
    }

    private void toggleLike(RecommendVideoBean bean, int position) {
        // mContext must implement LifecycleProvider or this cast throws; the search screen builds
        // the adapter with its attached activity.
        ApiRequests.getTextByStringInt((LifecycleProvider) mContext,
                UserSessionManager.getInstance().getUid(),bean.getVideo_id())
               .subscribe(new LikeToggleObserver(this,bean,position));
    }

}
