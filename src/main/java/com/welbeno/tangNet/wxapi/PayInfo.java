/*
 * Plain holder for the fields of a WeChat pay order. WxPayHelper copies partnerId, prepayId,
 * nonceStr, timeStamp and sign into a PayReq, so these must be set before sendPayRequest is
 * called.
 */
package com.welbeno.tangNet.wxapi;

public class PayInfo {

    /**
     * WxPayHelper does not read this value; it sets the request's app id from its own constant.
     */
    private String appId;
    private String nonceStr;
    private String partnerId;
    private String prepayId;
    private String sign;
    /**
     * This is a String because PayReq.timeStamp is assigned from it directly.
     */
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
