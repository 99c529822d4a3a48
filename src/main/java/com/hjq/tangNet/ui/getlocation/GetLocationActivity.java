/*
 * Screen for picking an address on a map. onCreate wires the map view, title bar, list adapter and
 * search box, then requests location, storage and phone permissions. If they are granted, a
 * one-shot high-accuracy fix goes to showLocation, which reverse-geocodes it into nearby places.
 * Keyword searches run a POI query in the city shown in tvCity. Listener classes write the results
 * of both searches into the shared map and adapter fields, and the title bar's confirm button
 * returns the selected row to the caller.
 */
package com.hjq.tangNet.ui.getlocation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.poisearch.PoiSearch;
import com.welbeno.tangNet.R;
import com.hjq.bar.TitleBar;
import com.hjq.base.adapter.DividerDecoration;
import com.hjq.tangNet.common.MyActivity;
import com.hjq.tangNet.mvp.location.NewLocationActivity;
import com.hjq.tangNet.mvp.login.UserSessionManager;

import app.ui.adapter.LocationAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class GetLocationActivity extends MyActivity {

    @BindView(R.id.map)
    MapView mMapView;


    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(com.welbeno.tangNet.R.id.title)
    TitleBar title;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * adapter and map are package-visible because the listener classes read and write them
     * directly. Both are set in onCreate, before any search or location callback can be started.
     */
    LocationAdapter adapter;

    com.amap.api.maps2d.AMap map;
    /**
     * One instance serves every reverse-geocode query; its listener is attached in onCreate before
     * the first query.
     */
    com.amap.api.services.geocoder.GeocodeSearch geocodeSearch;

    private void searchPoi() {

        // 按输入的关键字在所选城市内搜索POI
        PoiSearch.Query query = new PoiSearch.Query(etSearch.getText().toString(), "", tvCity.getText().toString());
        // Only the first page of up to ten results is requested, so at most ten rows reach the
        // list.
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
        // The search runs asynchronously and its results arrive at PoiSearchResultListener. The
        // keyboard is closed right away, without waiting for them.
        poiSearch.searchPOIAsyn();
        closeKeyBoard();

    }

    @OnClick({R.id.tv_city, R.id.tv_search})
    public void click(View view) {
        // Both bound views route here: tv_city opens a city picker and tv_search runs the keyword
        // search.
        switch (view.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(this, NewLocationActivity.class);
                // On RESULT_OK the picker's city_name extra replaces tvCity, which scopes later
                // keyword searches. A cancelled result, or one with no data, leaves the city
                // unchanged.
                intent.putExtra("RESET_LOCATION", false);
                startActivityForResult(intent, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String city = data.getStringExtra("city_name");
                        tvCity.setText(city);
                    }
                });
                break;
            case R.id.tv_search:
                //查询
                searchPoi();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_location;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    Disposable disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is given each matching lifecycle callback from this activity. getMap is
        // called only after its onCreate.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        title.setRightTitle("确定");
        title.setRightColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_333333));
        // The starting search city comes from the user session.
        tvCity.setText(UserSessionManager.getInstance().getCityName());
        title.setOnTitleBarListener(new TitleBarClickListener(this));
        geocodeSearch = new com.amap.api.services.geocoder.GeocodeSearch(this);
        // 定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        map.setMyLocationStyle(myLocationStyle);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(16.0F));
        //设置回调监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeResultListener(this));
        adapter = new LocationAdapter(new ArrayList<>());
        // The count check keeps the divider from being added twice to the same RecyclerView.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new DividerDecoration(this, 0, R.drawable.divider_line));
        }
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressItemClickListener(this));
        // The keyboard's search action runs the same search as the search button and consumes the
        // event; other actions are left to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPoi();
                return true;
            }
            return false;
        });
        // The client and options are created before the permission request, because a grant leads
        // to startLocation, which uses both.
        mlocationClient = new com.amap.api.location.AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };
        // The Boolean outcome goes to LocationPermissionConsumer. The subscription is kept so
        // onDestroy can dispose it if the answer has not arrived.
        disposable = new RxPermissions(getActivity())
                .request(permissions)
                .subscribe(new LocationPermissionConsumer(GetLocationActivity.this));

    }

    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Disposing drops a pending permission answer, so startLocation is not reached after the
        // screen is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (mlocationClient != null) {
            // The client is stopped before it is destroyed.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

//声明AMapLocationClient类对象

    public com.amap.api.location.AMapLocationClient mlocationClient;


    /**
     * Reached only after the permissions are granted. The listener ignores a null fix or one with
     * a non-zero error code and passes a good fix to showLocation. Once-location mode makes this a
     * single fix rather than continuous updates.
     */
    final void startLocation() {
        mlocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                return;
            }
            LatLng mapLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            showLocation(mapLatLng);
        });

        // 高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 给定位客户端对象设置定位参数
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();

    }

    /**
     * Starts an asynchronous reverse-geocode around the point; the answer reaches
     * onRegeocodeSearched, which redraws the map and list. It is called for device fixes and for
     * forward-geocode matches alike.
     */
    final void showLocation(final LatLng latlng) {
        geocodeSearch.getFromLocationAsyn(new com.amap.api.services.geocoder.RegeocodeQuery(
                new com.amap.api.services.core.LatLonPoint(latlng.latitude, latlng.longitude), 1000, com.amap.api.services.geocoder.GeocodeSearch.AMAP));
    }


}
