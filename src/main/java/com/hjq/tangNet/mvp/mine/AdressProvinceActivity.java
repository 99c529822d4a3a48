/*
 * Second step of the picker: it shows the provinces passed in by AdressFirstActivity. A province
 * without cities is ticked in place and can be confirmed, sending the country and province ids
 * with a city id of 0. A province with cities opens AdressCityActivity with its city list, the
 * country name and the province name. type picks the title, the saved address shown and whether
 * the hometown or location request is sent. Like the first step, this screen finishes on an
 * AdreessChangeEvent.
 */
package com.hjq.tangNet.mvp.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdressProvinceActivity extends MyActivity {



    private RecyclerView listView;

    private ProvinceAdapter adapter;

    String countryName;

    AdressBean.ProvinceListBean selectedProvince;


    /**地址类型 0 故乡 1所在地**/
    int type;

    private View rightButton;

    /**
     * 标题控件
     */
    private TextView titleView;


    /**
     * The list goes in as a Serializable extra, so the implementation passed in must be
     * serializable.
     */
    public static void show(Activity activity, int type,List<AdressBean.ProvinceListBean> data,String countryName) {
        Intent intent = new Intent(activity, AdressProvinceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("province", (Serializable) data);
        intent.putExtra("country_name",countryName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adress;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, the hometown branch.
        type = getIntent().getIntExtra("type", 0);
        countryName = getIntent().getStringExtra("country_name");

        TextView preLocal = findViewById(R.id.pre_local);
        String title;
        if (type == 0) {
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

        // Stays disabled until a province with no cities is ticked.
        setConfirmEnabled(false);

        rightButton.setOnClickListener(v -> {
            if (selectedProvince == null) {
                return;
            }

            // A city id of 0 marks a choice made at province level.
            if (type == 0) {
                ApiRequests.getTextWithInts(this, UserSessionManager.getInstance().getUid(), selectedProvince.getCountry_id(),
                        selectedProvince.getProvince_id(), 0)
                        .subscribe(new HometownProvinceObserver(this,this));
            } else {
                // The location branch reports through AddressUpdateObserver, while hometown uses
                // HometownProvinceObserver.
                ApiRequests.getTextWithThreeInts(this, UserSessionManager.getInstance().getUid(), selectedProvince.getCountry_id(),
                        selectedProvince.getProvince_id(), 0)
                        .subscribe(new AddressUpdateObserver(this,this));
            }
        });

        listView = findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ProvinceAdapter(this);
        listView.setAdapter(adapter);

        // Opening the city screen disables confirm but clears neither selectedProvince nor the
        // tick. After returning, an earlier province can still show as ticked, yet it cannot be
        // confirmed until it is tapped again.
        adapter.setOnItemClickListener((data,  position,id)->{
            if (data.getCity_list().isEmpty()){//没有下一级，将选中的置显示

                setConfirmEnabled(true);
                this.selectedProvince = data;
                adapter.setSelectedPosition(position);
            }else {
                setConfirmEnabled(false);
                AdressCityActivity.show(this,type,data.getCity_list(),countryName,data.getProvince_name());
            }
        });

    }

    /**
     * EventBus main-thread handler that closes this step in the same way as the first step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tofinish(AdreessChangeEvent event) {
        finish();
    }

    @Override
    protected void initData() {
        try {
            // Unchecked cast of the list stored by show. Exceptions are caught, and the adapter
            // then receives no data.
            List<AdressBean.ProvinceListBean> provinceListBeans = (List<AdressBean.ProvinceListBean>) getIntent().getSerializableExtra("province");
            adapter.setDatas(provinceListBeans);
        } catch (Exception e) {

        }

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
    private class ProvinceAdapter extends BaseRecyclerAdapter<AdressBean.ProvinceListBean> {

        /**
         * -1 means nothing is ticked, since adapter positions start at 0.
         */
        private int selectedPosition = -1;



        public ProvinceAdapter(Context context) {
            super(context, R.layout.item_adress);
        }



        public void setSelectedPosition(int selectedPosition) {
            // A full refresh is needed so the previously ticked row loses its check icon.
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void bindData(ViewHolder holder, AdressBean.ProvinceListBean item) {

            holder.setText(R.id.name, item.getProvince_name());

            ImageView imageView = (ImageView) holder.getView(R.id.arrow);

            // Rows with cities always show the forward arrow. A row without cities shows the check
            // icon only when ticked (for example position 3 after tapping it) and otherwise hides
            // it.
            if (item.getCity_list().isEmpty()) {
                if (selectedPosition == holder.getAdapterPosition()) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.home_shoot_detail_check);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.login_arrow);
            }
        }
    }
}
