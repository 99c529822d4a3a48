/*
 * Turns a PayInfo into a WeChat PayReq and sends it through the SDK. If the SDK refuses the
 * request, it posts an error PayEvent at once. Otherwise the result comes back later through
 * WXPayEntryActivity.
 */
package com.welbeno.tangNet.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    public static void sendPayRequest(PayInfo info, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The app is registered with the SDK before the request is sent.
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = info.getPartnerId();
        request.prepayId = info.getPrepayId();
        // This is a fixed value rather than a field of PayInfo; WeChat app pay expects this
        // literal.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = info.getNonceStr();
        request.timeStamp = info.getTimeStamp();
        request.sign = info.getSign();
        if (!api.sendReq(request)) {
            // WeChat is missing or cannot take the request: the order stays unpaid
            EventBus.getDefault().post(new PayEvent(PayEvent.TYPE_PAY, PayEvent.CODE_ERROR));
        }
    }
}
