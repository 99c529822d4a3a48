/*
 * Screen that creates a new team or edits an existing one, depending on whether a TeamBean can be
 * parsed from the "json" intent extra. initView fills the form and, in edit mode, fetches the
 * current icon on a background thread to prefill logoBase64. LogoSelectListener replaces
 * logoBase64 after a photo is picked. On submit, click checks the logo, name and description,
 * builds one request map and sends it to the create or edit endpoint, whose observer reports the
 * result and closes the screen.
 */
package com.hjq.tangNet.mvp.res;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.bean.TeamBean;
import com.hjq.toast.ToastUtils;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import app.api.ApiRequests;
import app.image.RoundedBitmapTransform;
import app.base.common.util.ClickUtil;
import app.util.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建/编辑圈子
 */
public class CreateTeamActivity extends MyActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Set in initView: null means create mode; non-null means edit mode and supplies the tid,
     * name, brief and icon.
     */
    TeamBean team;

    /**
     * The team travels as a JSON string under the "json" key. A null or unparsable string opens
     * the screen in create mode.
     */
    public static void start(Context context, String jsonString) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("json", jsonString);
        context.startActivity(intent);
    }

    /**
     * Path of the most recently picked photo, written by LogoSelectListener.
     */
    String imagePath;
    /**
     * Base64 logo to upload. It stays empty until an existing icon or a picked photo has been
     * converted, and submit refuses to go on while it is empty.
     */
    String logoBase64 = "";

    @OnClick({R.id.bt_submit, R.id.iv_image, R.id.iv_get_image})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Returns early when ClickUtil.check() is false, so this click does nothing.
                if (!ClickUtil.check())
                    return;
                // logoBase64 is filled off the main flow, so a submit made before that work
                // finishes stops here with a toast.
                if (TextUtils.isEmpty(logoBase64)) {
                    ToastUtils.show("请选择圈子图片");
                    return;
                }
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    // The name field's hint text doubles as the prompt shown when the name is
                    // empty.
                    ToastUtils.show(etName.getHint().toString());
                    return;
                }
                String desc = etDesc.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.show("请输入群聊介绍吧~");
                    return;
                }
                // These four fields are sent to both endpoints; only the edit branch adds tid.
                Map<String, String> map = new HashMap<>();
                map.put("uid", UserSessionManager.getInstance().getUid());
                map.put("name", name);
                map.put("brief", desc);
                map.put("logo", logoBase64);
                // The endpoint and observer are chosen solely by whether a team was parsed from
                // the intent.
                if (team == null) {
                    ApiRequests.getTextWithMap("/api/resources/post_team_create.html", map, this)
                            .subscribe(new TeamCreateObserver(this, getActivity()).setLoadMsg("正在保存中"));
                } else {
                    map.put("tid", team.getTid());
                    ApiRequests.getTextWithMap("/api/resources/post_team_edit.html", map, this)
                            .subscribe(new TeamEditObserver(this, getActivity()).setLoadMsg("正在保存中"));
                }
                break;
            case R.id.iv_image:
            case R.id.iv_get_image:
                // Both image views open the same picker. The chosen file goes to
                // LogoSelectListener, which updates the preview and logoBase64.
                PhotoActivity.start(this, true, 1, 1, new LogoSelectListener(this));
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected void initView() {
        // Any failure while reading or parsing the extra is printed and leaves team null, so the
        // screen falls back to create mode.
        try {
            String stringExtra = getIntent().getStringExtra("json");
            team = new Gson().fromJson(stringExtra, TeamBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        title.setTitle(team == null ? "创建圈子" : "编辑圈子");
        btSubmit.setText(team == null ? "创建圈子" : "编辑圈子");
        // The counter follows only the description field, not the name.
        etDesc.addTextChangedListener(new CharCountWatcher(this));
        if (team != null) {
            // Shows the current icon with its corners rounded by 12dp converted to pixels, using
            // white as the placeholder while it loads.
            Glide.with(getActivity()).load(team.getIcon()).placeholder(android.R.color.white)
                    .transform(new RoundedBitmapTransform(this, DisplayUtil.dpToPx(this, 12.0F)))
                    .into(ivImage);
            etName.setText(team.getName());
            etDesc.setText(team.getBrief());
            // Load the existing icon as a bitmap so it can be resubmitted as the logo
            new Thread(() -> {
                try {
                    // Glide's submit().get() blocks until the bitmap is ready, which is why it
                    // runs on a new thread. A failure is printed and leaves logoBase64 empty, so
                    // submit will ask for an image.
                    Bitmap bitmap = Glide.with(CreateTeamActivity.this).asBitmap()
                            .load(team.getIcon()).submit().get();
                    logoBase64 = BitmapUtil.bitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();

        }
    }

    @Override
    protected void initData() {

    }
}
