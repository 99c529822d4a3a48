/*
 * Edits the basic information of the user's card. initView finds the inputs and wires clicks and
 * the motto watcher. initData loads the header image view and requests the current card info,
 * whose response InfoLoadObserver handles. Submit checks the fields in a fixed order, stops at the
 * first empty one, requires a picked location and posts the text fields plus an optional header
 * image. Location and photo picks return through separate callback objects given this activity.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.bean.AddressBean;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.getlocation.GetLocationActivity;
import com.hjq.toast.ToastUtils;

import app.image.ImageRequest;
import app.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * 名片基本信息
 */
public class InfoActivity
        extends MyActivity
        implements View.OnClickListener {

    ImageView ivHead;
    EditText etName;
    EditText etPhone;
    EditText etWechat;
    EditText etEmail;
    EditText etAddress;
    EditText etHomeTown;
    EditText etMotto;
    /**
     * Built at field initialization with this activity, then attached to etMotto in initView.
     */
    TextWatcher mottoTextWatcher = new InfoLengthLimitWatcher(this);
    /**
     * Sent as header_image only when non-empty. Otherwise the image map goes out empty.
     */
    String headerImage;
    /**
     * Null until a location has been chosen, and submit stops while it is null.
     */
    AddressBean selectedAddress;

    @Override
    protected void initData() {
        //头像
        ImageRequest.with(this)
                .load("")
                .originalSize()
                .into(ivHead);
        //加载个人信息
        loadCardInfo();
    }

    @Override
    protected void initView() {
        // This activity is the click listener for the head row, the submit button and the location
        // icon; onClick tells them apart by id.
        findViewById(R.id.linear_head).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        ivHead = findViewById(R.id.iv_head);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etWechat = findViewById(R.id.et_wechat);
        etEmail = findViewById(R.id.et_email);
        etAddress = findViewById(R.id.et_address);
        etHomeTown = findViewById(R.id.et_home_town);
        etMotto = findViewById(R.id.et_motto);
        findViewById(R.id.iv_location).setOnClickListener(this);
        // Attached only after etMotto is assigned.
        etMotto.addTextChangedListener(mottoTextWatcher);
    }

    /**
     * 英文字符占用0.5位，中文占1位，以此来计算输入内容的字数
     */
    final long countWeightedLength(CharSequence charSequence) {
        // ASCII codes 1 to 126 add 0.5 each, and every other char, including 0 and 127, adds 1.
        // For example, "abc" plus two Chinese characters gives 1.5 + 2 = 3.5, which rounds to 4.
        // An empty sequence gives 0.
        double count = 0.0;
        // Counts UTF-16 units, so a character outside the Basic Multilingual Plane, stored as a
        // surrogate pair, counts 2.
        for (int i = 0; i < charSequence.length(); i++) {
            char c = charSequence.charAt(i);
            if (c > 0 && c < 127) {
                count += 0.5;
            } else {
                count += 1.0;
            }
        }
        // Math.round rounds halves up, so a single ASCII letter (0.5) counts as 1.
        return Math.round(count);
    }

    /**
     * 获取个人信息
     */
    private void loadCardInfo() {
        // The current session uid selects the card. InfoLoadObserver gets this activity both as
        // target and as context.
        ApiRequests
                .getCardInfo(
                        UserSessionManager.getInstance().getUid(),
                        this)
                .subscribe(new InfoLoadObserver(this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                //保存更改
                Map<String, String> params = new HashMap<>();
                // The uid from the current session is included on every submit.
                params.put("uid", UserSessionManager.getInstance().getUid());
                String name = etName.getText().toString();
                // Each check returns at the first empty field and shows that field's hint, so
                // later fields are checked only once earlier ones are filled.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(etName.getHint().toString());
                    return;
                }
                params.put("name", name);
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(etPhone.getHint().toString());
                    return;
                }
                params.put("phone", phone);
                String wechat = etWechat.getText().toString();
                if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.show(etWechat.getHint().toString());
                    return;
                }
                params.put("wechat", wechat);
                String email = etEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(etEmail.getHint().toString());
                    return;
                }
                params.put("email", email);
                // The location check sits between email and address, so a missing location is
                // reported before an empty address field.
                if (selectedAddress == null) {
                    toast("请选择地址经纬度");
                    return;
                }
                // Coordinates come from the picked AddressBean, not from the address text, so
                // editing the text after picking does not change them.
                params.put("latitude", String.valueOf(selectedAddress.getLatLng().latitude));
                params.put("longitude", String.valueOf(selectedAddress.getLatLng().longitude));
                String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(etAddress.getHint().toString());
                    return;
                }
                params.put("address", address);
                String hometown = etHomeTown.getText().toString();
                if (TextUtils.isEmpty(hometown)) {
                    ToastUtils.show(etHomeTown.getHint().toString());
                    return;
                }
                params.put("hometown", hometown);
                String motto = etMotto.getText().toString();
                if (TextUtils.isEmpty(motto)) {
                    ToastUtils.show(etMotto.getHint().toString());
                    return;
                }
                params.put("motto", motto);

                Map<String, String> imageParams = new HashMap<>();
                if (!TextUtils.isEmpty(headerImage)) {
                    imageParams.put("header_image", headerImage);
                }
                // Text fields and the image go in separate maps, and InfoUpdateObserver handles
                // the response.
                ApiRequests
                        .getTextWithMaps("/api/card/post_card_base_info.html", params, imageParams, this)
                        .subscribe(new InfoUpdateObserver(this, this));
                break;
            case R.id.iv_location:
                // The result is delivered to InfoAddressResultCallback rather than to
                // onActivityResult.
                startActivityForResult(new Intent(this, GetLocationActivity.class),
                        new InfoAddressResultCallback(this));
                break;
            case R.id.linear_head:
                // The chosen photo is handed to InfoPhotoSelectListener.
                PhotoActivity.start(this,true, 1, 1, new InfoPhotoSelectListener(this));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }
}
