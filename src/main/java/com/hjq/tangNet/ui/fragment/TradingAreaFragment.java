/*
 * Shows the trading-area layout inside HomeActivity; initView and initData are empty, so the
 * screen is just that static layout with status-bar handling enabled.
 */
package com.hjq.tangNet.ui.fragment;

import com.welbeno.tangNet.R;
import com.hjq.tangNet.common.BaseFragment;
import com.hjq.tangNet.ui.activity.HomeActivity;

public class TradingAreaFragment extends BaseFragment<HomeActivity> {

    public static TradingAreaFragment newInstance() {
        return new TradingAreaFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trading_area;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

}
