/*
 * Collects a merchant's shop details on one form and forwards them as intent extras to
 * EnterBusinessCheckPictureActivity. The city comes back as an activity result from
 * BusinessCircleActivity, and the tags come back the same way from TagActivity. The industry
 * arrives as a ChildrenBean EventBus event from the category screens. Opening hours use
 * DatePickerClickListener, which receives this activity and can reach the package-visible
 * openStart, openEnd and timeView fields. An InputValidator ties all eight inputs to the next
 * button through a checker that requires each to be non-empty. A FinishEnterBusinessEvent closes
 * the form after a successful submit.
 */
package com.hjq.tangNet.mvp.business;

import android.content.Intent;
import android.location.Location;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.activity.WebActivity;
import com.hjq.tangNet.ui.bean.BusinessCategory;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.hjq.tangNet.ui.bean.LableBean;

import app.core.common.helper.InputValidator;
import app.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterBusinessActivity extends MyActivity {
    private EditText shopNameEdit;
    private EditText locationEdit;
    private TextView businessCircleView;
    private TextView industryView;
    TextView timeView;
    TextView tagView;
    private EditText phoneEdit;
    private EditText introduceEdit;
    private TextView nextView;
    private CheckBox agreeCheck;
    private TextView agreeView;
    /**
     * A value of -1 means no industry has been chosen yet. The tag button will not open
     * TagActivity until setShopIndustry replaces it.
     */
    private int industryId = -1;
    private TextView gpsView;
    /**
     * Start and end times default to 08:00 and 20:00 in initView and are sent unchanged unless the
     * time picker replaces them.
     */
    String openStart;
    String openEnd;
    /**
     * This field is never assigned in this class; it is package-visible and is iterated when next
     * is tapped.
     */
    List<LableBean> labels;
    private CountryAndCitys.CityListBean city;
    private BusinessCategory.ChildrenBean industry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_business;
    }

    @Override
    protected void initView() {
        // updatLocation redraws the coordinate text whenever a Location event arrives.
        LocationHelper.getInstance().requestLocation(getApplicationContext());
        openStart = "08:00";
        openEnd = "20:00";
        shopNameEdit = (EditText) findViewById(R.id.shop_name);
        locationEdit = (EditText) findViewById(R.id.location_tv);
        gpsView = (TextView) findViewById(R.id.gps);
        businessCircleView = (TextView) findViewById(R.id.business_circle);
        industryView = (TextView) findViewById(R.id.shop_industry);
        timeView = (TextView) findViewById(R.id.shop_time);
        tagView = (TextView) findViewById(R.id.shop_tag);
        phoneEdit = (EditText) findViewById(R.id.shop_phone);
        introduceEdit = (EditText) findViewById(R.id.shop_introduce);
        nextView = (TextView) findViewById(R.id.next);
        // Shown as "latitude,longitude" from the session values.
        gpsView.setText(UserSessionManager.getInstance().getLatitude() + "," + UserSessionManager.getInstance().getLongitude());
        SpannableString spannableString = new SpannableString("我已同意并阅读《示例网商家入驻协议》");

        // Colours characters 7 up to 18, end exclusive. That covers the 11-character bracketed
        // title after the 7-character prefix of this 18-character text, so editing the text means
        // updating these offsets.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 7, 18,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeView = (TextView) findViewById(R.id.agree_tv);
        agreeView.setText(spannableString);
        agreeCheck = (CheckBox) findViewById(R.id.agree);
        bindListeners();
    }

    @Override
    protected void initData() {
        nextView.setOnClickListener(v -> {
            // The agreement checkbox is tested only here, at click time; the InputValidator
            // checker does not include it.
            if (!agreeCheck.isChecked()) {
                toast("请先同意协议");
                return;
            }

            Intent intent = new Intent(this, EnterBusinessCheckPictureActivity.class);
            intent.putExtra("shop_name", shopNameEdit.getText().toString().trim());
            intent.putExtra("address", locationEdit.getText().toString().trim());

            // city is set only by the business-circle result, and industry only by the industry
            // event.
            intent.putExtra("city_id", city.getId());
            // city_id is sent as an int and category_id as a string. SubmitShopObserver reads them
            // back with getIntExtra and getStringExtra, so the types on both sides must match.
            intent.putExtra("category_id", "" + industry.getId());
            intent.putExtra("open_start", openStart);
            intent.putExtra("open_end", openEnd);
            List<Integer> labelIds = new ArrayList<Integer>();
            List<String> labelNames = new ArrayList<String>();
            // Splits the tags. Id -1 marks a custom tag, which is sent by name; every other tag is
            // sent by id. For example, tags with ids -1, 12 and 30 yield one entry in label_names
            // and label_ids [12, 30].
            for (LableBean bean : labels) {
                if (bean.getLabel_id() == -1) {
                    labelNames.add(bean.getLabel_name());
                } else {
                    labelIds.add(bean.getLabel_id());
                }
            }
            intent.putExtra("label_names", labelNames.toArray(new String[labelNames.size()]));
            // Unboxed into an int[] because the receiver reads it with getIntArrayExtra.
            int[] labelInts = new int[labelIds.size()];
            for (int i = 0; i < labelIds.size(); i++) {
                labelInts[i] = labelIds.get(i);
            }
            intent.putExtra("label_ids", labelInts);
            intent.putExtra("telephone", phoneEdit.getText().toString().trim());
            intent.putExtra("shop_introduce", introduceEdit.getText().toString().trim());
            // Both coordinates are sent as strings built from the session values, matching the
            // getStringExtra reads on the submit side.
            intent.putExtra("longitude"
                    , "" + UserSessionManager.getInstance().getLongitude());
            intent.putExtra("latitude", "" + UserSessionManager.getInstance().getLatitude());
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShopIndustry(BusinessCategory.ChildrenBean childrenBean) {
        this.industry = childrenBean;
        StringBuilder builder = new StringBuilder();
        builder.append(childrenBean.getParent_name());
        if (childrenBean.getCate_name() != null) {
            builder.append("、");
            builder.append(childrenBean.getCate_name());
        }
        industryId = childrenBean.getId();
        industryView.setText(builder.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tofinish(FinishEnterBusinessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatLocation(Location location) {
        gpsView.setText(UserSessionManager.getInstance().getLatitude() + "," + UserSessionManager.getInstance().getLongitude());
    }

    private void bindListeners() {

        agreeView.setOnClickListener(v -> {
            WebActivity.start(EnterBusinessActivity.this, "https://app.merchant-portal.example/h5/business_rule.html", "《示例网商家入驻协议》");
        });

        businessCircleView.setOnClickListener(v -> {
            // Uses the base activity's callback overload. Only result code 100 with non-null data
            // replaces city.
            startActivityForResult(new Intent(EnterBusinessActivity.this, BusinessCircleActivity.class),
                    (resultCode, data) -> {
                        if (resultCode == 100 && data != null) {
                            city = (CountryAndCitys.CityListBean) data.getSerializableExtra("business_city");
                            businessCircleView.setText(city.getCity_name());
                        }
                    });
        });

        industryView.setOnClickListener(v -> {
            // No result is expected here, because the choice arrives through the ChildrenBean
            // event.
            startActivity(BusinessFirstCategoryActivity.class);
        });

        timeView.setOnClickListener(new DatePickerClickListener(this));

        tagView.setOnClickListener(v -> {
            // Tags are fetched per category, so an industry must be picked first. Its id is passed
            // as a string extra.
            if (industryId == -1) {
                toast("请先选择行业");
                return;
            }
            Intent intent = new Intent(this, TagActivity.class);
            intent.putExtra("category_id", "" + industryId);
            startActivityForResult(intent, new TagResultListener(this));
        });
        // 所有输入项非空时才允许点击下一步
        InputValidator
                .with(EnterBusinessActivity.this)
                .addInput(shopNameEdit)
                .addInput(locationEdit)
                .addInput(businessCircleView)
                .addInput(industryView)
                .addInput(timeView)
                .addInput(tagView)
                .addInput(phoneEdit)
                .addInput(introduceEdit)
                .setSubmitView(nextView)
                .setChecker(v -> {
                    return !TextUtils.isEmpty(shopNameEdit.getText().toString().trim())
                            && !TextUtils.isEmpty(locationEdit.getText().toString().trim())
                            && !TextUtils.isEmpty(businessCircleView.getText().toString().trim())
                            && !TextUtils.isEmpty(industryView.getText().toString().trim())
                            && !TextUtils.isEmpty(timeView.getText().toString().trim())
                            && !TextUtils.isEmpty(tagView.getText().toString().trim())
                            && !TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            && !TextUtils.isEmpty(introduceEdit.getText().toString().trim());
                }
                )
                .build();

    }
}
