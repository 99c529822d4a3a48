/*
 * Mutable pair of a label and its value, shown as one row by UserInfoAdapter.
 */
package com.hjq.tangNet.mvp.user.adapter;

public class UserInfoItem {
    public String title;
    public String value;

    public UserInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
