/*
 * Builds a bottom sheet of share actions for one video. The setters fill a ShareContent (title,
 * summary, thumbnail, link) plus the video and its URL. Then onClick sends that content to a
 * platform through ShareHelper, opens the chat picker, asks the listener to save the video, or
 * copies the link. Every handled button, Cancel included, closes the sheet afterwards.
 */
package com.hjq.tangNet.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.welbeno.tangNet.R;
import com.welbeno.umeng.Platform;
import com.welbeno.umeng.ShareHelper;
import com.welbeno.umeng.ShareHelper.ShareContent;
import com.hjq.tangNet.common.BaseDialog;
import com.hjq.tangNet.ui.bean.video.VideoDetailBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 视频分享弹窗: forward to a chat, share to a platform, save the video, copy the link.
 */
public final class ShareDialog {

    /** Request code of the chat picker; the video pager sends the video when it returns. */
    public static final int REQUEST_CODE_FORWARD = 110;

    /**
     * Saving is left to the caller; the dialog only reports which video was asked for.
     */
    public interface OnListener {
        /** 保存视频 */
        void onDownload(VideoDetailBean video);
    }

    /**
     * Each setter returns the builder so calls can be chained before showing.
     */
    public static final class Builder extends BaseDialog.BaseDialogBuilder<Builder>
            implements View.OnClickListener {

        /**
         * Created once per builder; all platform shares and the copy action read from this same
         * object.
         */
        private final ShareContent content;
        private VideoDetailBean video;
        /**
         * Only checked for null before a download. The download callback gets the video object,
         * not this string.
         */
        private String videoUrl;
        private OnListener listener;
        private ShareHelper.ShareListener shareCallback;

        public Builder(RxAppCompatActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share_video);
            setGravity(android.view.Gravity.BOTTOM);
            content = new ShareContent(activity);
            // Cancel gets the same listener and falls through the if-chain to the final dismiss().
            for (int id : new int[]{R.id.share_chat, R.id.share_wechat, R.id.share_moment, R.id.share_qq,
                    R.id.share_download, R.id.share_copy, R.id.cancel}) {
                findViewById(id).setOnClickListener(this);
            }
        }

        public Builder setVideo(VideoDetailBean video) {
            this.video = video;
            return this;
        }

        public Builder setTitle(String title) {
            content.setTitle(title);
            return this;
        }

        /**
         * setContent and setDescription both write the summary, so whichever is called last wins.
         */
        public Builder setContent(String text) {
            content.setSummary(text);
            return this;
        }

        public Builder setDescription(String description) {
            content.setSummary(description);
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * setThumbImage and setIcon both set the thumbnail, so the later call replaces the
         * earlier.
         */
        public Builder setThumbImage(String thumbImage) {
            content.setThumb(thumbImage);
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            content.setUrl(targetUrl);
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            content.setThumb(icon);
            return this;
        }

        /** 分享结果的回调 */
        public Builder setShareCallback(ShareHelper.ShareListener callback) {
            this.shareCallback = callback;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Opens a single-choice picker of teams and buddies. Its result returns to the
            // activity under REQUEST_CODE_FORWARD, not to this dialog.
            if (id == R.id.share_chat) {
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                option.title = "私信和群";
                option.type = ContactSelectActivity.ContactSelectType.TEAM_AND_BUDDY;
                option.multi = false;
                option.maxSelectNum = 1;
                NimUIKit.startContactSelector(getActivity(), option, REQUEST_CODE_FORWARD);
            } else if (id == R.id.share_wechat) {
                ShareHelper.share(getActivity(), Platform.WECHAT, content, shareCallback);
            } else if (id == R.id.share_moment) {
                ShareHelper.share(getActivity(), Platform.CIRCLE, content, shareCallback);
            } else if (id == R.id.share_qq) {
                ShareHelper.share(getActivity(), Platform.QQ, content, shareCallback);
            } else if (id == R.id.share_download) {
                // Needs both a listener and setVideoUrl. If setVideo was never called, the
                // listener receives null.
                if (listener != null && videoUrl != null) listener.onDownload(video);
            } else if (id == R.id.share_copy) {
                // Copies whatever setTargetUrl supplied; without it the URL read from content may
                // be null.
                getSystemService(ClipboardManager.class)
                        .setPrimaryClip(ClipData.newPlainText("url", content.getUrl()));
                toast(R.string.share_video_copy_hint);
            }
            // Runs after every button, so the sheet closes even while the chat picker or a share
            // screen opens.
            dismiss();
        }
    }
}
