// Stand-in for the NetEase NOS upload SDK (com.netease.cloud.nos, not served): the result of an upload.
package com.netease.cloud.nos.android.core;

public class CallRet {
    private final int httpCode;
    private final String response;

    public CallRet(int httpCode, String response) {
        this.httpCode = httpCode;
        this.response = response;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getResponse() {
        return response;
    }
}
