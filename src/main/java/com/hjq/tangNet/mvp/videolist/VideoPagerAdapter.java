/*
 * Supplies full-screen pages to a video pager from a list of VideoDetailBean that can only grow.
 * instantiateItem reuses a detached page view, or inflates a new one, and binds the video through
 * the ViewHolder stored as the view's tag. It also attaches the click listeners and registers the
 * video URL with VideoPlayHelper at its position. destroyItem removes the view, unregisters the
 * URL and keeps the view for reuse. Listeners in this package use activity as their context and
 * set currentVideo before sharing or reprinting.
 */
package com.hjq.tangNet.mvp.videolist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.welbeno.tangNet.R;
import com.dueeeke.videoplayer.player.VideoView;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.hjq.tangNet.ui.dialog.ShareDialog;
import com.hjq.tangNet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;

/**
 * 描述：视频列表翻页的PagerAdapter
 */
public class VideoPagerAdapter extends PagerAdapter {

    /**
     * Page views removed by destroyItem, taken again before any new view is inflated; each still
     * carries its ViewHolder as its tag.
     */
    private List<View> recycledViews = new ArrayList<>();

    /**
     * Set by the share and reprint listeners just before they act, and read back through
     * getCurrentVideo.
     */
    VideoDetailBean currentVideo;

    /**
     * Appended to by addVideos; getVideos hands out this same list, so changes made outside show
     * up here.
     */
    private List<VideoDetailBean> videos = new ArrayList<>();

    /**
     * Package-visible so that listeners can use it as the context for requests and dialogs.
     */
    TikTok2Activity activity;

    public VideoPagerAdapter(TikTok2Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key is its view, because instantiateItem returns the view itself.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The position indexes the current list, so the list must still hold this position when
        // the page is destroyed.
        VideoDetailBean video = videos.get(position);
        // Undoes the addVideo call made in instantiateItem, keeping the helper in step with the
        // pages that exist.
        com.hjq.tangNet.mvp.videolist.helper.VideoPlayHelper.getInstance(container.getContext()).removeVideo(video.getVideo_url());
        // Kept so that instantiateItem can reuse it instead of inflating a new view.
        recycledViews.add(itemView);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView;
        // Takes the oldest recycled view; its holder is read from the tag set in the ViewHolder
        // constructor.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        } else {
            itemView = null;
        }
        ViewHolder holder;
        if (itemView == null) {
            // Inflated without attaching; the view joins the container only at the end of this
            // method.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok_2, container, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        VideoDetailBean video = videos.get(position);
        int agreeCount = video.getAgree_count();
        holder.agreeView.setText(String.valueOf(agreeCount));
        holder.reviewView.setText(String.valueOf(video.getReply_count()));
        // Prefixes the creation time with a tab, a middle dot and a tab as a separator.
        holder.dateView.setText("\t·\t" + video.getCreate_time());
        holder.agreeView.setSelected(video.getIs_agree() == 1);
        // The follow button never shows on the viewer's own videos; on others it shows only when
        // is_attention is 0.
        if (video.getUid().equals(UserSessionManager.getInstance().getUid())) {
            holder.attentionView.setVisibility(View.GONE);
        } else {
            holder.attentionView.setVisibility(video.getIs_attention() == 0 ? View.VISIBLE : View.GONE);
        }
        holder.shopNameView.setText(video.getShop_name());
        //关注
        holder.attentionView.setOnClickListener(v ->
                ApiRequests.getTextPairA(activity, UserSessionManager.getInstance().getUid(), video.getUid())
                        .subscribe(new AttentionObserver(this, video, holder)));
        holder.userNameView.setText("@" + video.getMember_nick_name());
        // The goods block shows only when a product name is present, but the name, price and image
        // are bound either way.
        holder.goodsLayout.setVisibility(TextUtils.isEmpty(video.getProduct_name()) ? View.GONE : View.VISIBLE);
        holder.goodsNameView.setText(video.getProduct_name());
        holder.goodsPriceView.setText("¥" + video.getProduct_price());
        RoundImageView goodsImage = holder.goodsImage;
        Glide.with(context).load(video.getProduct_picture())
                .into(goodsImage);
        //商品点击事件
        holder.goodsLayout.setOnClickListener(new GoodsClickListener(this, video, context));

        // A community id of "0" means there is no linked article; the click listener is attached
        // even when the layout is hidden.
        boolean hasArticle = !"0".equals(video.getCommunity_id());
        //文章点击事件
        holder.articleLayout.setVisibility(hasArticle ? View.VISIBLE : View.GONE);
        holder.articleNameView.setText(video.getCommunity_title());
        holder.articleLayout.setOnClickListener(new CommunityClickListener(this, context, video));

        // A shop id of "0" hides the shop entry, in the same way as the article check above.
        boolean hasShop = !"0".equals(video.getShop_id());
        holder.shopLayout.setVisibility(hasShop ? View.VISIBLE : View.GONE);

        holder.shopLayout.setOnClickListener(new ShopClickListener(this, context, video));
        String isReprint = video.getIs_reprint();
        //联系入口
        holder.callLayout.setVisibility(video.getContact_list().isEmpty() ? View.GONE : View.VISIBLE);
        holder.callTimeView.setText(video.getContact_list().isEmpty() ? "" : video.getContact_list_click_count());
        holder.callLayout.setOnClickListener(new CallClickListener(this, position, video, holder));
        // A reprinted video ("1") shows the reprint icon instead of the share text. Only one of
        // the reprint and share listeners attached below is then reachable.
        if ("1".equals(isReprint)) {
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.video_reprint))
                    .into(holder.shareIcon);
            holder.shareIcon.setVisibility(View.VISIBLE);
            holder.shareView.setVisibility(View.GONE);
        } else {
            holder.shareIcon.setVisibility(View.GONE);
            holder.shareView.setText("分享");
            holder.shareView.setVisibility(View.VISIBLE);
        }
        // Loads the playing-music drawable into the music icon for every page, whether or not the
        // view is reused.
        Glide.with(context)
                .load(Integer.valueOf(R.drawable.music_playing))
                .into(holder.musicIcon);
        //分享
        holder.shareView.setOnClickListener(new ShareClickListener(this, video));
        //转载
        holder.shareIcon.setOnClickListener(new ReprintClickListener(this, video));

        //评论点击事件
        holder.reviewView.setOnClickListener(new ReplyClickListener(this, video, holder));
        //点赞
        holder.agreeView.setOnClickListener(
                new AgreeClickListener(this, video, holder));

        //跳转账号详情页
        holder.userAvatar.setOnClickListener(new UserPageClickListener(this, video, context));
        // Shows a white placeholder until the avatar loads; the image is then cropped to a circle.
        RequestBuilder avatarRequest =
                (RequestBuilder) Glide.with(context).load(video.getMember_header_image())
                        .placeholder(android.R.color.white);
        avatarRequest.apply(RequestOptions.circleCropTransform())
                .into(holder.userAvatar);
        // Maps this URL to its page position; destroyItem removes the mapping when the page goes
        // away.
        com.hjq.tangNet.mvp.videolist.helper.VideoPlayHelper.getInstance(context).addVideo(video.getVideo_url(), position);
        RequestBuilder coverRequest =
                (RequestBuilder) Glide.with(context).load(video.getVideo_cover_image())
                        .placeholder(android.R.color.white);
        coverRequest.into(holder.thumbView);
        holder.titleView.setText(video.getVideo_description());
        // Stored because a reused view may have held a different position before.
        holder.position = position;
        // The view must be in the container before it is returned as the page key.
        container.addView(itemView);
        return itemView;
    }

    public List<VideoDetailBean> getVideos() {
        // Returns the live list, not a copy.
        return videos;
    }

    public void addVideos(List<VideoDetailBean> videos) {
        // A null list is ignored. notifyDataSetChanged makes the pager read getCount again, so new
        // pages appear.
        if (videos != null) {
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    /**
     * 显示分享弹窗
     *
     * @param title               标题
     * @param content             内容
     * @param targetUrl           跳转的url
     * @param thumbImage          缩略图
     * @param videoDetailResponse 视频详情
     */
    final void showShareDialog(String title, String content, String targetUrl, String thumbImage, VideoDetailBean videoDetailResponse) {
        // The content string is passed both as the content and as the description. The video URL
        // comes from the bean rather than from a parameter.
        new ShareDialog.Builder(activity)
                .setVideo(videoDetailResponse)
                .setTitle(title)
                .setContent(content)
                .setVideoUrl(videoDetailResponse.getVideo_url())
                .setDescription(content)
                .setThumbImage(thumbImage)
                .setTargetUrl(targetUrl)
                .setListener(new ShareDialogListener(this))
                .show();
    }


    public VideoDetailBean getCurrentVideo() {
        // Null until a share or reprint click has set it.
        return currentVideo;
    }

    /**
     * Holds the views of one page and is stored as the item view's tag, so a reused view skips the
     * lookups. Most views are found in the controller's layout rather than in the item view.
     */
    public static class ViewHolder {
        public TextView titleView;
        public ImageView thumbView;
        public ImageView shopIcon;
        public TextView shopNameView;
        public TextView attentionView;
        public View addView;
        public TextView shareView;
        public LinearLayout callLayout;
        public ImageView musicIcon;
        public VideoView videoView;
        public TikTokController controller;
        public int position;
        public ImageView userAvatar;
        public TextView agreeView;
        public TextView reviewView;
        public ImageView shareIcon;
        public TextView userNameView;
        public TextView dateView;
        public LinearLayout shopLayout;
        public LinearLayout articleLayout;
        public RoundImageView articleImage;
        public TextView articleNameView;
        public ConstraintLayout goodsLayout;
        public TextView goodsNameView;
        public TextView goodsPriceView;
        public RoundImageView goodsImage;
        public TextView callTimeView;

        ViewHolder(View itemView) {
            videoView = itemView.findViewById(R.id.video_view);
            // Looping makes each video replay until its page changes.
            videoView.setLooping(true);
            videoView.setScreenScaleType(5);
            controller =
                    new TikTokController(itemView.getContext());
            videoView.setVideoController(controller);
            // From here on, views come from the TikTokController's own layout, which the video
            // view hosts as its controller.
            callLayout = controller.findViewById(R.id.linear_call);
            callTimeView = controller.findViewById(R.id.tv_call_time);
            titleView = controller.findViewById(R.id.tv_title);
            thumbView = controller.findViewById(R.id.iv_thumb);
            addView = controller.findViewById(R.id.add);
            userAvatar = controller.findViewById(R.id.user_image_big);
            attentionView = controller.findViewById(R.id.tv_attention);
            agreeView = controller.findViewById(R.id.agree_tv);
            reviewView = controller.findViewById(R.id.review_tv);
            shareIcon = controller.findViewById(R.id.share_iv);
            shareView = controller.findViewById(R.id.share_tv);
            shopIcon = controller.findViewById(R.id.shop_icon);
            shopNameView = controller.findViewById(R.id.shop_name);
            userNameView = controller.findViewById(R.id.user_name);
            dateView = controller.findViewById(R.id.date_format);
            shopLayout = controller.findViewById(R.id.shop_ll);
            articleLayout = controller.findViewById(R.id.linear_article);
            articleImage = controller.findViewById(R.id.iv_article);

            articleNameView = controller.findViewById(R.id.tv_article_name);
            goodsLayout = controller.findViewById(R.id.cl_goods);
            goodsNameView = controller.findViewById(R.id.tv_goods_name);
            goodsPriceView = controller.findViewById(R.id.tv_goods_price);
            goodsImage = controller.findViewById(R.id.iv_goods_logo);
            musicIcon = controller.findViewById(R.id.iv_music_playing);
            // The tag lets instantiateItem recover this holder when it reuses the view.
            itemView.setTag(this);
        }
    }

}
