// Stand-in for the NetEase NIM UIKit (never published): a round avatar; loads through Glide (a plain round
// placeholder while loading or without a picture), a buddy's avatar from the UIKit's profile cache.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welbeno.tangNet.R;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAvatar(String url) {
        Glide.with(getContext().getApplicationContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar))
                .into(this);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        loadAvatar(info != null ? info.getAvatar() : null);
    }
}
