/*
 * A plain holder for one function-grid entry: a drawable resource id, its label, and a badge count
 * that starts at zero.
 */
package com.hjq.tangNet.mvp.mine;

public class FunctionItem {

    int icon;
    String label;
    int count=0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public FunctionItem(int icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    public FunctionItem() {
    }
}
