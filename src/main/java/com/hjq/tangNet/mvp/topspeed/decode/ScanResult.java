/*
 * Mutable holder for one decode outcome: the decoded text, a title, a pending flag, an int code
 * and an optional Bundle of extras, each set and read through plain accessors.
 */
package com.hjq.tangNet.mvp.topspeed.decode;

import android.os.Bundle;

public class ScanResult {
    private boolean pending;
    private String contents;
    private String title;
    private Bundle extras;
    public void setExtras( Bundle extras) {
        this.extras = extras;
    }
    public Bundle getExtras() {
        return this.extras;
    }
    /**
     * QrCameraActivity treats null contents as a failed scan.
     */
    public String getContents() {
        return contents;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isPending() {
        return pending;
    }
    /**
     * Reads -1 until setCode is called.
     */
    private int code = -1;
    public void setPending(boolean pending) {
        this.pending = pending;
    }
    public void setContents(String contents){
        this.contents=contents;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code){
        this.code=code;
    }
}
