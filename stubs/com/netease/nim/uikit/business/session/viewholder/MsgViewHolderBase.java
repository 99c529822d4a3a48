// Stand-in for the NetEase NIM UIKit (never published): one message row of a chat — sender avatar on the left for
// received and on the right for sent messages, and the content the subclass inflates (getContentResId) and binds.
// A tap on the content calls onItemClick, a tap on the avatar the app's SessionEventListener.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected FrameLayout contentContainer;
    private LinearLayout row;
    private HeadImageView avatar;
    private TextView nameView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
        this.context = adapter.getContext();
    }

    /** Builds the row and the subclass's content. */
    public View create(Context context) {
        this.context = context;
        int dp = (int) context.getResources().getDisplayMetrics().density;
        row = new LinearLayout(context);
        row.setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
        avatar = new HeadImageView(context);
        avatar.setOnClickListener(v -> {
            if (NimUIKit.getSessionListener() != null) NimUIKit.getSessionListener().onAvatarClicked(this.context, message);
        });
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(8 * dp, 0, 8 * dp, 0);
        nameView = new TextView(context);
        nameView.setTextSize(12);
        contentContainer = new FrameLayout(context);
        column.addView(nameView);
        column.addView(contentContainer);
        row.addView(avatar, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        view = row;
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
        contentContainer.setOnClickListener(v -> onItemClick());
        return row;
    }

    /** Binds a message to the row. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        row.removeView(avatar);
        row.addView(avatar, received ? 0 : 1);
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        // The sender's name is shown on every row, sent and P2P rows included; the UIKit shows it
        // only for received team messages.
        nameView.setText(info != null && info.getName() != null ? info.getName() : message.getFromAccount());
        nameView.setGravity(received ? Gravity.START : Gravity.END);
        ((FrameLayout.LayoutParams) contentContainer.getChildAt(0).getLayoutParams()).gravity = received ? Gravity.START : Gravity.END;
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) contentContainer.getChildAt(0).setBackgroundResource(background);
        avatar.loadAvatar(info != null ? info.getAvatar() : null);
        bindContentView();
    }

    public IMMessage getMessage() {
        return message;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /**
     * Returning 0 leaves the content with no bubble background; in the UIKit the defaults return
     * its own left and right bubble drawables.
     */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }
}
