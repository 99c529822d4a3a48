/*
 * Shows the signed-in user's avatar, name, location and signature, plus a QR code. The code
 * encodes the intent's url extra when it is present, which also changes the title. Otherwise it
 * encodes a share page address built from the user's uid. The bitmap is created on the worker
 * handler and set on the image view through runOnUiThread.
 */
package com.hjq.tangNet.mvp.mine;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.UserBean;

import app.handler.ThreadHandlers;
import app.util.DisplayUtil;
import app.util.QrCodeUtil;

public class MyCodeActivity extends MyActivity {

    private ImageView avatarView;
    private TextView nameView;
    private TextView locationView;
    private TextView descView;
    private ImageView qrCodeView;
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    protected void initView() {
        avatarView = findViewById(R.id.user_avatar);
        nameView = findViewById(R.id.user_name);
        locationView = findViewById(R.id.tv_location);
        descView = findViewById(R.id.tv_desc);
        qrCodeView = findViewById(R.id.my_code);
        shareUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(shareUrl)) {
            setTitle("当面邀请");
        }
    }

    @Override
    protected void initData() {
        // getUser() is used without a null check, so this screen expects a signed-in user.
        UserBean user = UserSessionManager.getInstance().getUser();
        descView.setText(user.getSignature());
        locationView.setText(user.getLocation_address());
        Glide.with(this).load(user.getHeader_image()).into(avatarView);
        String nick = user.getNick_name();
        nameView.setText(nick);
        ThreadHandlers.getWorkerHandler().post(() -> {
            int codeSize;
            // The QR bitmap is square, 70 dp on each side as converted by DisplayUtil.dpToPx.
            codeSize = DisplayUtil.dpToPx(MyCodeActivity.this, 70);
            Bitmap bitmap;
            if (TextUtils.isEmpty(shareUrl)) {
                bitmap = QrCodeUtil.createQrCode("https://share.sample-app.example/share/member/index/uid/" + UserSessionManager.getInstance().getUid() + ".html", codeSize, codeSize);
            } else {
                bitmap = QrCodeUtil.createQrCode(shareUrl, codeSize, codeSize);
            }
            runOnUiThread(() -> {
                // A null bitmap leaves the image view as it was.
                if (null != bitmap) {
                    qrCodeView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
