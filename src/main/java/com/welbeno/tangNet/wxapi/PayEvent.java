/*
 * Carries the result of a WeChat pay or share action over EventBus: the action type and a code
 * using the SDK's 0, -1 and -2 values.
 */
package com.welbeno.tangNet.wxapi;

public class PayEvent {
    public static final int TYPE_PAY = 0;
    public static final int TYPE_SHARE = 1;

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = -1;
    public static final int CODE_CANCEL = -2;

    /**
     * Both defaults are always overwritten by the only constructor.
     */
    private int type = -1;
    private int errCode = 0;

    public PayEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }
}
