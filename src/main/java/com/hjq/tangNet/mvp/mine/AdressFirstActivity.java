/*
 * First step of the address picker; initData asks the server for the address tree through
 * AdressListObserver. A country with no provinces can be confirmed directly, and it is sent with
 * province and city ids of 0. A country with provinces opens AdressProvinceActivity with that list
 * and the country name. The screen finishes itself when an AdreessChangeEvent arrives, and the
 * province screen handles the same event the same way.
 */
package com.hjq.tangNet.mvp.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.AdressBean;
import com.hjq.tangNet.ui.bean.event.AdreessChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdressFirstActivity extends MyActivity {

    /**
     * Values of the type extra; they are passed on unchanged to the province and city screens.
     */
    public static final int HOME_TOWNL = 0;

    public static final int LOCATION_ADRESS = 1;

    /**地址类型 0 故乡 1所在地**/
    private int type;

    private RecyclerView listView;


    CountryAdapter adapter;

    AdressBean selectedCountry;


    public static void show(Activity activity, int type) {
        Intent intent = new Intent(activity, AdressFirstActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    private View rightButton;

    /**
     * 标题控件
     */
    private TextView titleView;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_adress;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to HOME_TOWNL.
        type = getIntent().getIntExtra("type", 0);

        TextView preLocal = findViewById(R.id.pre_local);
        String title;
        if (type == HOME_TOWNL) {
            String user_hometown_address = UserSessionManager.getInstance().getUser().getHometown_address();
            if (!TextUtils.isEmpty(user_hometown_address)) {
                preLocal.setText(user_hometown_address);
            }
            title = "故乡";

        } else {
            String user_hometown_address = UserSessionManager.getInstance().getUser().getLocation_address();
            if (!TextUtils.isEmpty(user_hometown_address)) {
                preLocal.setText(user_hometown_address);
            }
            title = "所在地";

        }

        findViewById(R.id.left).setOnClickListener(v->onBackPressed());

        titleView = findViewById(R.id.middle);
        titleView.setText(title);

        rightButton = findViewById(R.id.right);

        setConfirmEnabled(false);

        // A tap does nothing until a leaf country has been chosen.
        rightButton.setOnClickListener(v -> {
            if (selectedCountry == null) {
                return;
            }

            if (type == HOME_TOWNL) {
                // Province and city ids of 0 mark a choice made at country level.
                ApiRequests.getTextWithInts(this, UserSessionManager.getInstance().getUid(), selectedCountry.getCountry_id(), 0,0)
                        .subscribe(new HometownCountryObserver(this,this));
            } else {
                ApiRequests.getTextWithThreeInts(this, UserSessionManager.getInstance().getUid(), selectedCountry.getCountry_id(), 0,0)
                        .subscribe(new LocationCountryObserver(this,this));
            }
        });


        listView = findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CountryAdapter(this);
        listView.setAdapter(adapter);

        // Tapping a country with provinces disables confirm again. selectedCountry keeps its old
        // value, but the disabled button cannot send it.
        adapter.setOnItemClickListener((data,  position,id)->{
            if (data.getProvince_list().isEmpty()){//没有下一级，直接选中
                setConfirmEnabled(true);
                selectedCountry = data;
            }else {
                setConfirmEnabled(false);
                AdressProvinceActivity.show(this,type,data.getProvince_list(),data.getCountry_name());
            }
        });

    }

    /**
     * EventBus calls this on the main thread; it finishes this screen once an address change is
     * reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tofinish(AdreessChangeEvent event) {
        finish();
    }

    @Override
    protected void initData() {

        // The list is loaded from the server here, while the later steps receive theirs through
        // the intent.
        ApiRequests.getAddresses(this).subscribe(new AdressListObserver(this,this));

    }


    /**设置确定按钮是否可用*/
    private void setConfirmEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
        if (enabled) {
            rightButton.setAlpha(1.0f);
        } else {
            rightButton.setAlpha(0.6f);
        }
    }

    //用户选择设置
    class CountryAdapter extends BaseRecyclerAdapter<AdressBean> {

        public CountryAdapter(Context context) {
            super(context, R.layout.item_adress);
        }

        /**
         * The arrow shows only when the country has provinces to drill into; this list has no
         * selection mark.
         */
        @Override
        protected void bindData(ViewHolder holder, AdressBean item) {
            holder.setText(R.id.name, item.getCountry_name());

            View imageView = holder.getView(R.id.arrow);
            if (item.getProvince_list().isEmpty()){
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }
}
