/*
 * Receives WeChat's reply to a pay request. The SDK hands the launching intent to onResp, which
 * logs the result code, posts a PayEvent on the default EventBus and closes the activity. Other
 * response types leave it open.
 */
package com.welbeno.tangNet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private String appId = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, appId);
        // handleIntent parses the intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest reply, not the
        // one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // 5: response to a pay request
        if(resp.getType() == 5){
            switch (resp.errCode) {
                case 0:
                    Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;
                case -1:
                    Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                    break;
                case -2:
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    break;
            }
            // The event is posted for every pay errCode, including codes the switch only skips
            // logging for, so listeners must handle other values.
            EventBus.getDefault().post(new PayEvent(PayEvent.TYPE_PAY, resp.errCode));
            // Finishes only after posting, so the result is never lost when the screen closes.
            finish();
        }
    }
}
