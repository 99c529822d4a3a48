/*
 * Last step of a three-screen address picker. It lists the cities of one province passed in by the
 * province screen, lets the user tick one, and on confirm sends the country, province and city ids
 * to the server. The type extra decides the title, the saved address shown, and which request is
 * made: getTextWithInts for hometown or getTextWithThreeInts for location. initView must run
 * before initData, because initData fills the adapter that initView creates.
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

import java.io.Serializable;
import java.util.List;

public class AdressCityActivity extends MyActivity {

    /**地址类型 0 故乡 1所在地**/
    int type;

    String countryName;

    String provinceName;

    private RecyclerView listView;

    private CityAdapter adapter;

    AdressBean.ProvinceListBean.CityListBean selectedCity;


    private View rightButton;

    /**
     * 标题控件
     */
    private TextView titleView;


    /**
     * Starts the screen. The list is put as a Serializable extra, so the List implementation
     * passed in must itself be serializable or the cast throws.
     */
    public static void show(Activity activity, int type,List<AdressBean.ProvinceListBean.CityListBean> data,String countryName,String provinceName) {
        Intent intent = new Intent(activity, AdressCityActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("citylist", (Serializable) data);
        intent.putExtra("country_name",countryName);
        intent.putExtra("provinceName",provinceName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adress;
    }

    @Override
    protected void initView() {
        // A missing type extra defaults to 0, which takes the hometown branch below.
        type = getIntent().getIntExtra("type", 0);

        countryName = getIntent().getStringExtra("country_name");
        provinceName = getIntent().getStringExtra("provinceName");

        TextView preLocal = findViewById(R.id.pre_local);

        String title;
        // Shows the user's currently saved address for this type as a hint; an empty value leaves
        // the view's layout text unchanged.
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

        // Starts disabled so nothing can be sent before a city is chosen, because a disabled view
        // does not deliver clicks.
        setConfirmEnabled(false);

        rightButton.setOnClickListener(v -> {
            // Second guard; selectedCity is only ever set by a row tap.
            if (selectedCity == null) {
                return;
            }

            if (type == 0) {
                ApiRequests.getTextWithInts(this, UserSessionManager.getInstance().getUid(), selectedCity.getCountry_id(),
                        selectedCity.getProvince_id(), selectedCity.getCity_id())
                        .subscribe(new HometownCityObserver(this,this));
            } else {
                ApiRequests.getTextWithThreeInts(this, UserSessionManager.getInstance().getUid(), selectedCity.getCountry_id(),
                        selectedCity.getProvince_id(), selectedCity.getCity_id())
                        .subscribe(new LocationCityObserver(this,this));
            }
        });


        listView = findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CityAdapter(this);
        listView.setAdapter(adapter);

        // A tap enables confirm, moves the check mark and remembers the city; tapping another row
        // replaces all three.
        adapter.setOnItemClickListener((data,  position,id)->{
            setConfirmEnabled(true);
            adapter.setSelectedPosition(position);
            selectedCity = data;
        });

    }


    @Override
    protected void initData() {

        try {
            // Reads the list stored by show; the unchecked cast relies on show having stored only
            // CityListBean elements. Any exception here is caught, and the adapter then receives
            // no data.
            List<AdressBean.ProvinceListBean.CityListBean> citylist = (List<AdressBean.ProvinceListBean.CityListBean>) getIntent().getSerializableExtra("citylist");
            adapter.setDatas(citylist);
        } catch (Exception e) {

        }

    }

    /**设置确定按钮是否可用*/
    private void setConfirmEnabled(boolean enabled) {
        // Alpha 0.6 dims the button to show it is disabled; 1.0 restores full opacity.
        rightButton.setEnabled(enabled);
        if (enabled) {
            rightButton.setAlpha(1.0f);
        } else {
            rightButton.setAlpha(0.6f);
        }
    }

    //用户选择设置
    private class CityAdapter extends BaseRecyclerAdapter<AdressBean.ProvinceListBean.CityListBean> {

        /**
         * -1 means no row is selected, since adapter positions start at 0.
         */
        private int selectedPosition = -1;

        public CityAdapter(Context context) {
            super(context, R.layout.item_adress);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Rebinds every row so that the previously checked row also hides its mark.
            notifyDataSetChanged();
        }

        @Override
        protected void bindData(ViewHolder holder, com.hjq.tangNet.ui.bean.AdressBean.ProvinceListBean.CityListBean item) {
            holder.setText(R.id.name, item.getCity_name());

            ImageView imageView = (ImageView) holder.getView(R.id.arrow);

            // Only the row at selectedPosition shows the check icon; for example, after tapping
            // position 2, row 2 shows it and every other row hides its icon.
            if (selectedPosition == holder.getAdapterPosition()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.home_shoot_detail_check);
            } else {
                imageView.setVisibility(View.GONE);
            }

        }
    }
}
