/*
 * Holds two strings, offItem and onItem, with getters and setters; both stay null until set.
 */
package com.hjq.tangNet.bean;

public class RightItme {
    private String offItem;
    private String onItem;

    public String getOffItem() {
        return offItem;
    }

    public String getOnItem() {
        return onItem;
    }

    public void setOffItem(String offItem) {
        this.offItem = offItem;
    }

    public void setOnItem(String onItem) {
        this.onItem = onItem;
    }
}
