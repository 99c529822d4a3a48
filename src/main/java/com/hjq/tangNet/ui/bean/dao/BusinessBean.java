package com.hjq.tangNet.ui.bean.dao;

import java.io.Serializable;

/**
 * Server data; fields are added by the screens that read them.
 * One of the user's shops (api/business/get_my_business.html), handed back by MyBusinessActivity.
 */
public class BusinessBean implements Serializable {

    private int shop_id;
    private String shop_name;
    private String logo;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLogo() {
        return logo;
    }
}
