/*
 * Lets the user create or edit a company card, then submits a parameter map and a scope array. The
 * form covers name, position, logo, door-plate image, business-scope tags, a picked location,
 * address and phone. The "id" extra read in initView picks the mode. With no id, the button reads
 * 保存, logo and door plate are required, and getTextWithMapArray is used. With an id, the button
 * reads 修改, initData loads the existing detail through CompanyDetailObserver, and
 * getTextByMapArray is called with old_logo and company_id added. Picker results come back through
 * listener objects that are built with this activity.
 */
package com.hjq.tangNet.mvp.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.tangNet.bean.AddressBean;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.PhotoActivity;
import com.hjq.tangNet.ui.getlocation.GetLocationActivity;
import com.hjq.tangNet.widget.RoundImageView;
import com.hjq.toast.ToastUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoActivity extends MyActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_company_bg)
    ImageView ivCompanyBg;

    /**
     * An empty or null companyId means create mode; it is set once in initView from the "id" extra
     * and read by the button label, initData and submit.
     */
    String companyId;
    /**
     * Holds a newly picked image; when empty, submit falls back to oldLogo, and that fallback is
     * only reachable in edit mode.
     */
    String logoUrl;
    String doorPlateUrl;
    String oldLogo;
    String oldDoorPlate;
    /**
     * Always ends with an empty string that the tag layout shows as the add tile, with real tags
     * before it; for example ["a","b",""] means two scopes.
     */
    List<String> scopeTags = new ArrayList<>();
    TagAdapter<String> tagAdapter;
    /**
     * Filled by the location picker; submit refuses to continue while it is null.
     */
    AddressBean address;


    /**
     * "id" is only put when non-empty, so a null or empty companyId makes initView read null and
     * open the screen in create mode.
     */
    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, CompanyInfoActivity.class);
        if (!TextUtils.isEmpty(companyId)) {
            intent.putExtra("id", companyId);
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.bt_submit, R.id.linear_head, R.id.cl_company_bg, R.id.iv_location})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                Map<String, String> params = new HashMap<>();
                params.put("uid", UserSessionManager.getInstance().getUid());
                //公司名称
                String name = etName.getText().toString();
                // An empty field stops the submit, and the field's own hint text is used as the
                // toast message.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(etName.getHint().toString());
                    return;
                }
                params.put("name", name);
                //公司职位
                String position = etPosition.getText().toString();
                if (TextUtils.isEmpty(position)) {
                    ToastUtils.show(etPosition.getHint().toString());
                    return;
                }
                params.put("position", position);
                //公司LOGO
                if (TextUtils.isEmpty(logoUrl) && TextUtils.isEmpty(companyId)) {
                    ToastUtils.show("请选择公司LOGO");
                    return;
                }
                if (!TextUtils.isEmpty(logoUrl)) {
                    params.put("logo", logoUrl);
                } else {
                    params.put("logo", oldLogo);
                }
                //门牌图
                if (TextUtils.isEmpty(doorPlateUrl) && TextUtils.isEmpty(companyId)) {
                    ToastUtils.show("请选择企业门牌图");
                    return;
                }
                if (!TextUtils.isEmpty(doorPlateUrl)) {
                    params.put("door_plate", doorPlateUrl);
                } else {
                    params.put("door_plate", oldDoorPlate);
                }
                //经营范围
                if (scopeTags.size() <= 1) {
                    ToastUtils.show("请添加经营范围");
                    return;
                }
                // Works on a copy so scopeTags, which the adapter is displaying, keeps its
                // placeholder.
                List<String> list = new ArrayList<>();
                for (String s : scopeTags) {
                    list.add(s);
                }
                // Drops the placeholder so only real tags are sent; ["x","y",""] becomes
                // ["x","y"].
                list.remove(list.size() - 1);
                String[] scopeArray = list.toArray(new String[list.size()]);
                //经纬度
                if (address == null) {
                    toast("请选择地址经纬度");
                    return;
                }
                // Coordinates come from the picked AddressBean and do not depend on the typed
                // address text.
                params.put("latitude", String.valueOf(address.getLatLng().latitude));
                params.put("longitude", String.valueOf(address.getLatLng().longitude));
                //公司地址
                String address = etAddress.getText().toString();
                // Address and phone are optional and are left out of the map when empty.
                if (!TextUtils.isEmpty(address)) {
                    params.put("address", address);
                }

                //公司电话
                String phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }
                CompanyInfoSubmitObserver observer = new CompanyInfoSubmitObserver(this,this);
                // Create or update is chosen by companyId; an update also sends old_logo and
                // company_id.
                if (TextUtils.isEmpty(companyId)) {
                    ApiRequests.getTextWithMapArray(params, scopeArray, this).subscribe(observer);
                } else {
                    params.put("old_logo", oldLogo);
                    params.put("company_id", companyId);
                    ApiRequests.getTextByMapArray(params, scopeArray, this).subscribe(observer);
                }
                break;
            case R.id.linear_head:
                PhotoActivity.start(this, true, 1, 1, new CompanyHeadPhotoSelectListener(this));
                break;
            case R.id.cl_company_bg:
                PhotoActivity.start(this, true, 318, 175, new CompanyBgPhotoSelectListener(this));
                break;
            case R.id.iv_location:
                // The picked location comes back to AddressResultListener, which holds this
                // activity and is the only shown source for the address field.
                startActivityForResult(new Intent(this, GetLocationActivity.class),
                        new AddressResultListener(this));
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initView() {
        // Must run before the button label is set and before initData, which skips loading when
        // the id is empty.
        companyId = getIntent().getStringExtra("id");
        btSubmit.setText(TextUtils.isEmpty(companyId) ? "保存" : "修改");
        // Seeds the placeholder so the adapter always has an add tile, even with no tags.
        scopeTags.add("");
        tagAdapter = new CompanyTagAdapter(this, scopeTags);
        tagFlowLayout.setAdapter(tagAdapter);
        // Tapping the last tile opens the tag picker, and tapping any other tile deletes that tag
        // at once; returning true marks the click as consumed.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == tagAdapter.getCount() - 1) {
                pickScopeTag(position);
            } else {
                scopeTags.remove(position);
                tagAdapter.notifyDataChanged();
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        // Create mode has no stored company to load.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        CompanyDetailObserver observer = new CompanyDetailObserver(this,this);
        ApiRequests.getCompanyDetail(UserSessionManager.getInstance().getUid(), companyId, this)
                .subscribe(observer);
    }

    /**
     * On RESULT_OK, replaces the placeholder at position with the new tag and appends a fresh
     * placeholder so the add tile stays last; for example ["a",""] with "b" picked at 1 becomes
     * ["a","b",""], while a cancel leaves the list unchanged.
     */
    private void pickScopeTag(int position) {
        startActivityForResult(AddTabActivity.class, (resultCode, data) -> {
            if (RESULT_OK != resultCode) {
                return;
            }
            String result = data.getStringExtra("data");
            scopeTags.remove(position);
            scopeTags.add(result);
            scopeTags.add("");
            tagAdapter.notifyDataChanged();
        });
    }
}
