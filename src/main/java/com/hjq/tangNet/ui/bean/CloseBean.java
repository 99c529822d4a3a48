/*
 * Holds level, isRefresh and isAlert, all three as Strings even where the names suggest flags;
 * each is null until set and is neither parsed nor checked.
 */
package com.hjq.tangNet.ui.bean;

public class CloseBean {
    private String level;
    private String isRefresh;
    private String isAlert;

    public String getIsAlert() {
        return isAlert;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public String getLevel() {
        return level;
    }

    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
