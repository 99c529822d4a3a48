/*
 * Runs a two-step location picker in one activity class, switched by the isCity extra. In country
 * mode it loads countries through CountryCitysObserver, and a tap either saves countryId and opens
 * a second instance in city mode, or, with from_new set, returns the country with result code 22.
 * City mode sorts the passed country's cities and enables the letter index. A city tap saves
 * cityId and city_name and posts a PagingInfo event, so both instances close. needShow checks the
 * saved ids, and back is blocked in country mode until both are set.
 */
package com.hjq.tangNet.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

import app.api.ApiRequests;

import drag_sort.middlelibrary.middlebase.retrofit.SPUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCountryAndCitysActivity extends MyActivity {

    TextView letterHint;
    /**
     * True only when the activity was opened through show(Activity, CountryAndCitys). It decides
     * the adapter, the title, the letter-index behaviour and which scroll method
     * CityLetterListener calls.
     */
    boolean isCity;
    CountryCitysAdapter countryAdapter;
    /**
     * When true, a country tap returns the country to the caller instead of going on to the city
     * step.
     */
    private boolean fromNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_adn_citys;
    }

    @Override
    protected void initView() {
        fromNew = getIntent().getBooleanExtra("from_new", false);
        isCity = getIntent().getBooleanExtra("isCity", false);

        recyclerView = findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        letterIndex = findViewById(R.id.liv_index);
        String[] chooseLetterList = getResources().getStringArray(R.array.choose_letter_list);
        letterIndex.setLetters(chooseLetterList);
        // In country mode nothing makes the index visible again, so it is only usable in city
        // mode.
        letterIndex.setVisibility(View.GONE);
        letterHint = findViewById(R.id.tv);
        if (!isCity) {
            countryAdapter = new CountryCitysAdapter(this);
            recyclerView.setAdapter(countryAdapter);
            countryAdapter.setOnItemClickListener((countryCode, position, vh) -> {
                if (!fromNew) {
                    // Saving the country id first means needShow reports true only while the city
                    // is still missing.
                    SPUtils.getInstance().put("countryId", countryCode.getId());
                    ChooseCountryAndCitysActivity.show(ChooseCountryAndCitysActivity.this, countryCode);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("countryId", countryCode.getId());
                    intent.putExtra("countryName", countryCode.getCountry_name());
                    // The caller receives countryId and countryName under result code 22.
                    setResult(22, intent);
                    finish();
                }
            });
        } else {
            mTitleBar.setTitle("选择城市");
            cityAdapter = new CityListAdapter(this, false);
            recyclerView.setAdapter(cityAdapter);

            cityAdapter.setOnItemClickListener((bean, position, vh) -> {
                SPUtils.getInstance().put("cityId", bean.getId());
                SPUtils.getInstance().put("city_name", bean.getCity_name());
                // PagingInfo serves only as an event carrier here: page size holds the city id,
                // page holds the country id and cursor holds the city name.
                PagingInfo pagingInfo = new PagingInfo();
                pagingInfo.setPageSize(bean.getId());
                pagingInfo.setPage(selectedCountry.getId());
                pagingInfo.setCursor(bean.getCity_name());
                // The country-mode instance receives this event in finishSelf and closes, so the
                // user returns past both steps.
                EventBus.getDefault().post(pagingInfo);
                finish();
            });
        }


    }

    @Override
    protected void initData() {
        letterIndex.setOnTouchingLetterChangedListener(new CityLetterListener(this));
        if (!isCity) {
            loadData();
        } else {
            // selectedCountry must be set here, because the city click handler reads its id.
            selectedCountry = (CountryAndCitys) getIntent().getSerializableExtra("city_list");
            // Cities are sorted with their own compareTo. The header logic and scrollToCity assume
            // that rows of one section are adjacent.
            Collections.sort(selectedCountry.getCity_list());
            cityAdapter.setDatas(selectedCountry.getCity_list());
            letterIndex.setVisibility(View.VISIBLE);
        }

    }

    private LinearLayoutManager layoutManager;


    private LetterIndexView letterIndex;

    /**
     * Uses the same first-character match as scrollToCity, but over the country adapter.
     * CityLetterListener calls it only when isCity is false, which is when countryAdapter exists.
     */
    public void scrollToSection(String section) {
        List<CountryAndCitys> list = countryAdapter.getDatas();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) return;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String sectionCode = section.substring(0, 1);
            String firstinListSection = list.get(i).getSection();
            String first = firstinListSection.substring(0, 1);
            if (TextUtils.equals(sectionCode, first)) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;

            }
        }
    }

    private RecyclerView recyclerView;

    private void loadData() {
        ApiRequests.getCountryAndCitys(this).subscribe(new CountryCitysObserver
                (ChooseCountryAndCitysActivity.this, this));
    }

    @Override
    public void onBackPressed() {
        // In country mode the user cannot leave with back until both a country id and a city id
        // are saved.
        if (needShow() && !isCity) {
            toast("请先选择所在地");
            return;
        }
        super.onBackPressed();
    }

    /**
     * True while either saved id is still 0, the default for an unset key. For example, countryId
     * 5 with no cityId gives true.
     */
    public static boolean needShow() {

        int countryCode = SPUtils.getInstance().getInt("countryId", 0);
        int cityCodeId = SPUtils.getInstance().getInt("cityId", 0);
        return cityCodeId == 0 || countryCode == 0;
    }

    /**
     * Opens the picker in country mode, because no isCity extra is set.
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, ChooseCountryAndCitysActivity.class);
        context.startActivity(intent);
    }

    private CountryAndCitys selectedCountry;

    /**
     * Opens a second instance in city mode, with the chosen country and its city list stored under
     * city_list.
     */
    public static void show(Activity context, CountryAndCitys
            countryAndCity) {
        Intent intent = new Intent(context, ChooseCountryAndCitysActivity.class);
        intent.putExtra("city_list", countryAndCity);
        intent.putExtra("isCity", true);
        context.startActivity(intent);
    }


    // Once a city has been picked, the country list closes as well
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(PagingInfo pagingInfo) {
        // The city-mode instance ignores the event, because its own click handler already finishes
        // it.
        if (!isCity) {
            finish();
        }
    }

    private CityListAdapter cityAdapter;

    /**
     * Scrolls the city list to the first city whose section has the same first character as
     * section. An empty list or an empty section does nothing.
     */
    final void scrollToCity(String section) {
        List<CountryAndCitys.CityListBean> list = cityAdapter.getDatas();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) return;

        int size = list.size();
        for (int i = 0; i < size; i++) {
            String sectionCode = section.substring(0, 1);
            String firstinListSection = list.get(i).getCitySection();
            String first = firstinListSection.substring(0, 1);
            if (TextUtils.equals(sectionCode, first)) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;

            }
        }
    }
}
