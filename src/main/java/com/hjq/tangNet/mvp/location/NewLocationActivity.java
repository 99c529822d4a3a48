/*
 * Lets the user pick a city within one country, either to reset the stored location or to return a
 * city name to the caller, as chosen by the RESET_LOCATION extra (default true). The city list
 * carries a header holding the recent city and a three-column grid of hot cities.
 * CountryListObserver fills both lists once loadCountries returns. The side letter index stays
 * hidden until that load succeeds and then scrolls the list by section. The title button opens a
 * country picker whose result changes countryId and reloads.
 */
package com.hjq.tangNet.mvp.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.util.DisplayUtil;

import com.welbeno.tangNet.R;
import com.hjq.base.adapter.BaseRecyclerAdapter;
import com.hjq.base.adapter.GridSpacingItemDecoration;
import com.hjq.base.adapter.ViewHolder;
import com.hjq.base.adapter.WrapRecyclerView;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.login.ChooseCountryAndCitysActivity;
import com.hjq.tangNet.mvp.login.CityListAdapter;
import com.hjq.tangNet.mvp.login.PagingInfo;
import com.hjq.tangNet.mvp.login.UserSessionManager;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewLocationActivity extends MyActivity {
    /**
     * Read by CityItemClickListener as well as by the list's own click handler, so both follow the
     * same choice.
     */
    boolean resetLocation = true;

    public static final String RESET_LOCATION = "RESET_LOCATION";

    TextView letterHint;
    LetterIndexView letterIndex;
    CityListAdapter cityAdapter;
    private WrapRecyclerView cityRecycler;
    private LinearLayoutManager cityLayoutManager;
    private TextView recentCityView;
    private RecyclerView hotRecycler;
    /**
     * Set from the user session in initHead and replaced when a country is picked;
     * CountryListObserver shows only the country with this id.
     */
    int countryId;
    String countryName;
    NewLocationActivity.HotCityAdapter hotAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_location;
    }

    private View initHead(){
        // Inflated against cityRecycler so its layout params fit that list. cityRecycler must
        // already be assigned, as it is in initView before this call.
        View view = LayoutInflater.from(this).inflate(R.layout.head_hot_citye, cityRecycler, false);
        recentCityView = view.findViewById(R.id.recentTv);
        String city_name = drag_sort.middlelibrary.middlebase.retrofit.SPUtils.getInstance().getString("city_name");
        recentCityView.setText(city_name);
        // Set here, during initView, so it is ready before initData calls loadCountries.
        countryId = UserSessionManager.getInstance().getCountryId();
        recentCityView.setOnClickListener(new BackClickListener(this));
        hotRecycler = view.findViewById(R.id.hot);
        hotRecycler.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(getApplicationContext(), 10), false));
        hotRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        hotAdapter = new HotCityAdapter(this);
        hotRecycler.setAdapter(hotAdapter);
        // The recent-city label gets the hot tile width so it lines up with the grid's columns.
        ViewGroup.LayoutParams layoutParams = recentCityView.getLayoutParams();
        layoutParams.width = hotAdapter.getItemWidth();
        recentCityView.setLayoutParams(layoutParams);
        hotAdapter.setOnItemClickListener(new CityItemClickListener(this));
        return view;
    }

    @Override
    protected void initData() {
        // Relies on initView having already assigned letterIndex and letterHint.
        letterIndex.setOnTouchingLetterChangedListener( new LetterTouchListener(this));
        loadCountries();
    }

    @Override
    protected void initView() {
        // Read first because the click handlers below check it on every tap.
        resetLocation = getIntent().getBooleanExtra(RESET_LOCATION, true);
        cityRecycler = findViewById(R.id.citys);
        cityLayoutManager = new LinearLayoutManager(this);
        cityRecycler.setLayoutManager(cityLayoutManager);
        cityAdapter = new CityListAdapter(this, true);
        cityRecycler.setAdapter(cityAdapter);
        // Behaves the same as CityItemClickListener. With resetLocation, the city goes to
        // preferences and the session and a PagingInfo event is posted; otherwise the name is
        // returned as RESULT_OK. The screen then finishes.
        cityAdapter.setOnItemClickListener((data, position, viewHolder) -> {
            Log.d("CCC", "position " + position);
            if (resetLocation) {
                SPUtils.getInstance().put("cityId", data.getId());
                SPUtils.getInstance().put("city_name",  data.getCity_name());
                UserSessionManager.getInstance().setCountryId(data.getCountry_id());
                UserSessionManager.getInstance().setCountryName(data.getCountry_name());
                PagingInfo pagingInfo = new PagingInfo();
                pagingInfo.setPageSize(data.getId());
                pagingInfo.setPage(data.getCountry_id());
                pagingInfo.setCursor(data.getCity_name());
                EventBus.getDefault().post(pagingInfo);
            } else {
                Intent intent = new Intent();
                intent.putExtra("city_name", data.getCity_name());
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        });
        cityRecycler.addHeaderView(initHead());
        letterIndex = findViewById(R.id.liv_index);
        // Hidden until a country load succeeds, so touching it cannot scroll an empty list.
        letterIndex.setLetters(getResources().getStringArray(R.array.choose_letter_list));
        letterIndex.setVisibility(View.GONE);
        letterHint = findViewById(R.id.tv);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent(this, ChooseCountryAndCitysActivity.class);
        intent.putExtra("from_new", true);
        // The picker is opened with from_new set, and its result goes to
        // CountryPickResultListener.
        startActivityForResult(intent, new CountryPickResultListener(this));
    }

    /**
     * Scrolls to the first city whose section starts with the touched letter, ignoring case. For
     * example, letter "B" matching a section starting with "b" at index 4 gives position 5. An
     * empty list or an empty letter does nothing.
     */
    final void scrollToLetter(String letter) {
        List<CountryAndCitys.CityListBean> datas = cityAdapter.getDatas();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(letter.substring(0, 1).toLowerCase(),
                    datas.get(i).getCitySection().substring(0, 1).toLowerCase())) {
                LinearLayoutManager linearLayoutManager = this.cityLayoutManager;
                if (linearLayoutManager != null) {
                    // Offset by the single header view added in initView.
                    linearLayoutManager.scrollToPositionWithOffset(i + 1, 0);
                    return;
                }
            }
        }
    }

    /**
     * Fetches every country each time; the filtering by countryId happens in CountryListObserver.
     */
    final void loadCountries() {
        ApiRequests.getCountryAndCitys(this).subscribe(new CountryListObserver(this, this));
    }

    class HotCityAdapter extends BaseRecyclerAdapter<CountryAndCitys.CityListBean> {

        private final int itemHeight;

        private final int itemWidth;

        public HotCityAdapter(Context context) {
            super(context, R.layout.item_hot_city);
            // Worked width example: if 10 dp is 30 px and 12 dp is 36 px, a 1080 px screen gives
            // (1080 - 60 - 72) / 3 = 316 px per tile, with integer division dropping any
            // remainder.
            this.itemHeight = DisplayUtil.dp2px(context, 40);
            // three columns: screen width minus the horizontal margins and gaps
            this.itemWidth = (DisplayUtil.getScreenWidth(context)
                    - (DisplayUtil.dp2px(context, 10) * 2)
                    - (DisplayUtil.dp2px(context, 12) * 2)) / 3;
        }

        @Override
        protected void bindData(ViewHolder holder, CountryAndCitys.CityListBean bean) {
            // Every tile is sized to the precomputed height and width on each bind, so tiles match
            // the recent-city label.
            holder.sizeView(R.id.hot, itemHeight, itemWidth);
            holder.setText(R.id.hot, bean.getCity_name());
        }

        /**
         * Read by initHead to size the recent-city label.
         */
        public int getItemWidth() {
            return itemWidth;
        }

    }


}
