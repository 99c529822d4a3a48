package com.hjq.tangNet.ui.bean.dao;

import org.litepal.crud.LitePalSupport;

/**
 * A word searched in the 商圈店铺 H5 search, kept locally as search history.
 */
public class BusinessHistoryBean extends LitePalSupport {

    private long id;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
