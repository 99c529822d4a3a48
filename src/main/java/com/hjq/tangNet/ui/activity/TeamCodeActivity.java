/*
 * Shows a team card built from a JSON string passed in the extra "json" by start(): the icon,
 * name, owner, ID and today's date. It also shows a QR code that encodes "TRWTeamID:" followed by
 * the raw JSON. The QR bitmap is built on the worker handler and set on the UI thread. Tapping the
 * ID copies it to the clipboard. Unparseable or missing JSON closes the screen before any view is
 * filled.
 */
package com.hjq.tangNet.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.tangNet.bean.TeamCodeBean;
import com.hjq.tangNet.common.MyActivity;

import app.handler.ThreadHandlers;
import app.util.DisplayUtil;
import app.util.QrCodeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TeamCodeActivity extends MyActivity {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_id)
    TextView tvId;


    TeamCodeBean teamCodeBean = null;

    /**
     * Only the raw JSON string is passed, and it is parsed on the receiving side in initView.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, TeamCodeActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String json = getIntent().getStringExtra("json");
        // A parse error calls finish but still falls through, so the null check below is what
        // stops the setup. A missing extra makes Gson return null, which the same check handles.
        try {
            teamCodeBean = new Gson().fromJson(json, TeamCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        if (teamCodeBean == null) {
            finish();
            return;
        }
        Glide.with(this).load(teamCodeBean.getIcon()).into(ivImage);
        tvTeamName.setText(teamCodeBean.getName());
        tvOwnerName.setText(teamCodeBean.getOwner_name());
        tvId.setText("ID：" + teamCodeBean.getQuanzi_id());

        // The date shown is the day the screen opens, in year/month/day form with slashes, not a
        // value from the JSON.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        tvDate.setText(sdf.format(new Date(System.currentTimeMillis())));

        ThreadHandlers.getWorkerHandler().post(() -> {
            // A square QR code of 121 dp, converted to pixels for the current screen density.
            int pxSize = DisplayUtil.dip2px(getActivity(), 121.0F);

            // The whole JSON string is encoded after the prefix, not just the team ID.
            Bitmap qrCode = QrCodeUtil.createQrCode("TRWTeamID:" + json, pxSize, pxSize);

            runOnUiThread(() -> {
                // A null bitmap leaves the code view empty.
                if (qrCode != null) {
                    ivCode.setImageBitmap(qrCode);
                }
            });
        });

        tvId.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same quanzi_id value that is shown after the "ID：" prefix.
            ClipData mClipData = ClipData.newPlainText("Label", teamCodeBean.getQuanzi_id());
            cm.setPrimaryClip(mClipData);
            toast("文本已复制到粘贴板");
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_code;
    }

    @Override
    protected void initData() {

    }
}
