package com.hjq.tangNet.bean;

/**
 * The shop the H5 page asks to review (shopComment): its name, icon and id.
 */
public class ShopComment {

    public String title;
    public String icon;
    public String shop_id;
}
