/*
 * Builds a share dialog with two grids: a single row of five share targets and a row of function
 * buttons for refresh and copy link. The builder's setters fill one ShareContent, which is read
 * only when a button is tapped. Tapping a platform hands that content and the optional
 * ShareListener to ShareHelper.share, while the first target, which has no platform, opens a
 * one-pick contact and team selector instead. Function buttons are routed by position to the
 * refresh callback or the clipboard. Each path that acts also dismisses the dialog, except refresh
 * when no listener is set.
 */
package com.hjq.tangNet.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareHelper;
import com.welbeno.umeng.ShareHelper.ShareContent;
import com.welbeno.umeng.ShareHelper.ShareListener;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.OnItemClickListener;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.tangNet.common.BaseDialog;
import com.hjq.tangNet.common.RecyclerListAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 分享弹窗
 */
public final class ShareDialog2 {

    /**
     * One builder listens to both grids: the (RecyclerView, View, int) callback handles the
     * platform grid, because it reads shareAdapter, and the (item, position, holder) callback
     * handles the function grid.
     */
    public static final class Builder
            extends BaseDialog.BaseDialogBuilder<Builder>
            implements BaseRecyclerViewAdapter.OnItemViewClickListener,
                    OnItemClickListener<Builder.ShareFunction> {

        /** 功能按钮 */
        private final FunctionAdapter functionAdapter;
        private final RecyclerView functionListView;

        /** 应用图标 */
        private final RecyclerView shareListView;
        private final ShareAdapter shareAdapter;

        /**
         * Optional, and null until setRefreshListener is called; while null, the refresh button
         * does nothing and the dialog stays open.
         */
        private OnRefreshListener refreshListener;

        /** 分享回调 */
        private ShareListener shareListener;
        /** 分享配置 */
        private final ShareContent shareConfig;

        private String shareTitle;

        public Builder(RxAppCompatActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);

            // List order is grid order, and the first item's null platform is what the platform
            // click handler treats as the private message and team entry.
            List<ShareItem> platformList = new ArrayList<>();
            platformList.add(new ShareItem(getDrawable(R.drawable.home_detai_chat), "私信和群", null));
            //支持微信、朋友圈
            platformList.add(new ShareItem(getDrawable(R.drawable.home_detai_wechat), "微信好友", Platform.WECHAT));


            platformList.add(new ShareItem(getDrawable(R.drawable.home_detai_circle), getString(R.string.share_platform_moment), Platform.CIRCLE));

            platformList.add(new ShareItem(getDrawable(R.drawable.home_detai_weibo), "微博", Platform.WEIBO));

            platformList.add(new ShareItem(getDrawable(R.drawable.home_detai_qq), "QQ", Platform.QQ));

            //支持复制，刷新，分享给微信，朋友圈，QQ,私信和群

            // 生成 RecyclerView 对象
            shareListView = findViewById(R.id.rv_share_list);
            shareAdapter = new ShareAdapter(activity);
            shareAdapter.setItems(platformList);
            // 设置点击事件监听
            shareAdapter.setOnItemClickListener(this);

            // The span count equals the item count, so all five targets sit in one row; adding a
            // target narrows each cell instead of wrapping to a second row.
            shareListView.setLayoutManager(new GridLayoutManager(activity, platformList.size()));
            shareListView.setAdapter(shareAdapter);


            // 生成 RecyclerView 对象
            functionListView = findViewById(R.id.function_list);
            // 指定每行的列数
            functionListView.setLayoutManager(new GridLayoutManager(activity, 5));
            functionAdapter = new FunctionAdapter(activity);
            functionListView.setAdapter(functionAdapter);
            functionAdapter.setOnItemClickListener(this);

            // 设置点击事件
            findViewById(R.id.cancel).setOnClickListener(view -> dismiss());

            // The content setters below write into this object, and whatever it holds at tap time
            // is what gets shared or copied.
            shareConfig = new ShareContent(getActivity());

            // The function click handler switches on position, so index 0 must stay refresh and
            // index 1 copy link; reordering or inserting here changes which action runs.
            List<ShareFunction> functionList = new ArrayList<>();
            //默认支持复制

            functionList.add(new ShareFunction(R.drawable.business_detail_share_pop_refresh, "刷新", false));

            functionList.add(new ShareFunction(R.drawable.business_detail_share_pop_copy, "复制链接", false));


            functionAdapter.setDatas(functionList);
        }

        /**
         * Passed as is to ShareHelper.share and null unless set here.
         */
        public Builder setShareListener(ShareListener listener) {
            shareListener = listener;
            return this;
        }

        public Builder setDescription(String description) {
            shareConfig.setDescription(description);
            return this;
        }

        /**
         * Stores a remote thumbnail address; setImageRes instead passes a drawable resource
         * through the other setThumb overload.
         */
        public Builder setThumbUrl(String thumbUrl) {
            shareConfig.setThumb(thumbUrl);
            return this;
        }

        public Builder setTitle(String title) {
            shareConfig.setTitle(title);
            return this;
        }
        public Builder setUrl(String url) {
            shareConfig.setUrl(url);
            return this;
        }

        public Builder setImageRes(@DrawableRes int resId) {
            shareConfig.setThumb(resId);
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public Builder setSummary(String summary) {
            shareConfig.setSummaryText(summary);
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The position indexes the list set on shareAdapter in the constructor.
            Platform platform = shareAdapter.getItem(position).getPlatform();

            // Only the first target is built with a null platform, so this branch opens the
            // selector rather than calling ShareHelper.
            if (platform == null) {//私信和群
                // The options limit the selector to a single contact or team, titled the same as
                // the first target.
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                option.title = "私信和群";
                option.type = ContactSelectActivity.ContactSelectType.TEAM_AND_BUDDY;
                option.multi = false;
                option.maxSelectNum = 1;
                //NimUIKit.startContactSelector 是打开联系人列表
                NimUIKit.startContactSelector(getActivity(), option, 111);
            }  else {

                //分享朋友圈且链接为 share/member 或 share/video 时，交换标题与摘要
                if (platform == Platform.CIRCLE) {
                    // The swap changes shareConfig itself, so title and summary stay swapped
                    // afterwards; for example, title "A" and summary "B" reach the moment as title
                    // "B" and summary "A".
                    if (shareConfig.getUrl().contains("share/member")
                            || shareConfig.getUrl().contains("share/video")) {
                        String temp = shareConfig.getTitle();
                        shareConfig.setTitle(shareConfig.getSummary());
                        shareConfig.setSummary(temp);
                    }

                }
                // 通过对应的平台进行分享
                ShareHelper.share(getActivity(), platform, shareConfig, shareListener);
            }

            // 隐藏对话框
            dismiss();
        }

        public Builder setRefreshListener(OnRefreshListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

        @Override
        public void onItemClick(ShareFunction item, int position, ViewHolder viewHolder) {
            // Positions follow the order of functionList built in the constructor: 0 is refresh, 1
            // is copy link, and any other position is ignored.
            switch (position) {
                //刷新
                case 0:
                    // Without a listener the case only breaks, so the dialog is neither refreshed
                    // nor dismissed.
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                        dismiss();
                    }
                    break;
                case 1:  // 复制
                    // Puts the current URL from shareConfig on the clipboard as plain text
                    // labelled "url", then shows a hint and closes the dialog.
                    getSystemService(ClipboardManager.class)
                            .setPrimaryClip(ClipData.newPlainText("url", shareConfig.getUrl()));
                    toast(R.string.share_platform_copy_hint);
                    dismiss();
                    break;

                default:
                    break;
            }
        }

        /**
         * 应用图标对象
         */
        private static class ShareItem {

            /**
             * The icon is resolved to a Drawable when the builder is constructed, not when the
             * item is bound.
             */
            private final Drawable icon;
            private final String label;
            private final Platform platform;

            private ShareItem(Drawable icon, String label, Platform platform) {
                this.icon = icon;
                this.label = label;
                this.platform = platform;
            }

            private Drawable getIcon() {
                return icon;
            }

            private String getLabel() {
                return label;
            }

            /**
             * Null only for the private message and team entry; the platform click handler relies
             * on this.
             */
            private Platform getPlatform() {
                return platform;
            }
        }

        /**
         * 应用图标适配器
         */
        private static class ShareAdapter extends RecyclerListAdapter<ShareItem> {

            private ShareAdapter(Context context) {
                super(context);
            }

            @NonNull
            @Override
            public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The holder hands the item_share layout id to ItemHolder and looks up the icon
                // and label views in its own constructor.
                return new ShareViewHolder();
            }

            final class ShareViewHolder extends ItemHolder {

                private ImageView iconView;
                private TextView textView;

                private ShareViewHolder() {
                    super(R.layout.item_share);
                    iconView = (ImageView) findViewById(R.id.iv_share_image);
                    textView = (TextView) findViewById(R.id.tv_share_text);
                }

                @Override
                public void onBindView(int position) {
                    // Each bind reads the item at this position and pushes its icon and label into
                    // the cached views.
                    ShareItem item = getItem(position);

                    iconView.setImageDrawable(item.getIcon());
                    textView.setText(item.getLabel());
                }
            }
        }

        /** 功能按钮条目对象 */
        private static class ShareFunction {

            /** 图片 id */
            @DrawableRes private final int imageRes;

            /** 文本字符串 */
            private final String text;

            /**
             * Only the image resource and text are stored; they are read directly by
             * FunctionAdapter.bindData.
             */
            private ShareFunction(@DrawableRes int imageRes, String text, boolean singleLine) {
                this.imageRes = imageRes;
                this.text = text;
            }
        }

        /**
         * 功能按钮适配器
         */
        private static class FunctionAdapter extends BaseRecyclerAdapter<ShareFunction> {

            /**
             * Reuses the item_share layout with the same view ids as ShareViewHolder, so function
             * buttons look like share targets.
             */
            public FunctionAdapter(Context context) {
                super(context, R.layout.item_share);
            }


            @Override
            protected void bindData(ViewHolder viewHolder, ShareFunction item) {
                // Sets the image by resource id, while share targets use the Drawable already
                // loaded in ShareItem.
                viewHolder.setImageResource(R.id.iv_share_image, item.imageRes);
                viewHolder.setText(R.id.tv_share_text, item.text);
            }
        }

        /**
         * Called by the refresh button, which dismisses the dialog right after the call returns.
         */
        public interface OnRefreshListener {
            void onRefresh();
        }

    }
}
