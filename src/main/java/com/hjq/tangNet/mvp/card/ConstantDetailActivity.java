/*
 * Adds or edits a contact with a name, phone, head image and optional QR code. The images are held
 * as base64 strings: picking a new one fills faceBase64 or qrCodeBase64 through the select
 * listeners. In edit mode, initView also shows the stored images and starts a background thread
 * that downloads both and fills the same fields. submitContact validates the input, then posts to
 * the add or edit endpoint by isEdit, adding contact_id when editing.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.bean.ConstantBean;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.widget.RoundImageView;
import com.netease.nim.uikit.picker.util.BitmapUtil;

import app.api.ApiRequests;

import drag_sort.middlelibrary.middlebase.retrofit.config.HttpParams;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ConstantDetailActivity extends MyActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.et_constant)
    EditText etConstant;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    /**
     * Fixed in initView; when true, constantBean must have been put in the intent.
     */
    boolean isEdit;
    ConstantBean constantBean;
    /**
     * faceBase64 is required on submit; qrCodeBase64 is optional.
     */
    String faceBase64;
    String qrCodeBase64;

    /**
     * Passing true here leaves constantBean null, and initView reads it in edit mode, so editing
     * needs the three-argument overload.
     */
    public static void start(Context context, boolean isEdit) {
        Intent intent = new Intent(context, ConstantDetailActivity.class);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isEdit, ConstantBean constantBean) {
        Intent intent = new Intent(context, ConstantDetailActivity.class);
        intent.putExtra("isEdit", isEdit);
        // Passed as a Serializable and read back with getSerializableExtra in initView.
        intent.putExtra("constantBean", constantBean);
        context.startActivity(intent);
    }

    @OnClick({R.id.linear_head, R.id.linear_qr_code, R.id.tv_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.linear_head:
                PhotoActivity.start(this, true, 1, 1, new ConstantDetailHeadSelectListener(this));
                break;
            case R.id.linear_qr_code:
                PhotoActivity.start(this, true, 1, 1, new ConstantDetailQrSelectListener(this));
                break;
            case R.id.tv_finish:
                submitContact();
                break;
        }
    }

    private void submitContact() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getInstance().getUid());
        //姓名
        String name = etConstant.getText().toString();
        // The name uses a fixed message, while the phone check below shows the field's hint.
        if (TextUtils.isEmpty(name)) {
            toast("请输入联系人");
            return;
        }
        map.put("name", name);
        //电话
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(etPhone.getHint().toString());
            return;
        }
        map.put("phone", phone);
        //头像
        if (TextUtils.isEmpty(faceBase64)) {
            toast("请选择头像");
            return;
        }
        map.put("face", faceBase64);
        //二维码
        if (!TextUtils.isEmpty(qrCodeBase64)) {
            map.put("qc_code", qrCodeBase64);
        }

        //如果修改,传ID
        if (isEdit) {
            // The id comes from the bean passed in at start, so editing always targets that
            // contact.
            map.put("contact_id", constantBean.getContact_id());
        }
        String url = isEdit ? "/api/card/post_contact_edit.html" : "/api/card/post_contact_add.html";
        ConstantDetailSaveObserver observer = new ConstantDetailSaveObserver(this,this);
        ApiRequests.getTextWithMap(url, map, this).subscribe(observer);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_constant_detail;
    }

    @Override
    protected void initView() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            constantBean = (ConstantBean) getIntent().getSerializableExtra("constantBean");
            etConstant.setText(constantBean.getName());
            etPhone.setText(constantBean.getPhone());
            // Stored paths are relative and prefixed with BASE_URL; the placeholder shows while
            // loading.
            Glide.with(this)
                    .load(HttpParams.BASE_URL + constantBean.getFace())
                    .placeholder(R.drawable.ic_avatar)
                    .into(ivHead);
            Glide.with(this)
                    .load(HttpParams.BASE_URL + constantBean.getQc_code())
                    .placeholder(R.drawable.ic_default_qr_code)
                    .into(iv_qr_code);
            // Glide's submit().get() blocks, so the downloads run on a separate thread, which
            // writes both base64 fields.
            new Thread(() -> {
                try {
                    Bitmap resource = Glide.with(getActivity()).asBitmap().load(HttpParams.BASE_URL + constantBean.getFace()).submit().get();
                    faceBase64 = BitmapUtil.bitmapToBase64(resource);

                    // Both downloads share one try block, so a failed head download also skips the
                    // QR code.
                    Bitmap qrCode = Glide.with(getActivity()).asBitmap().load(HttpParams.BASE_URL + constantBean.getQc_code()).submit().get();
                    qrCodeBase64 = BitmapUtil.bitmapToBase64(qrCode);
                } catch (ExecutionException | InterruptedException e) {
                    // Errors are only printed; a field left null makes the face check stop the
                    // submit.
                    e.printStackTrace();
                }
            }).start();
        }
        // Set in both modes, after the edit fields are filled.
        title.setTitle(isEdit ? "编辑联系人" : "添加联系人");
    }

    @Override
    protected void initData() {

    }

}
