package com.hjq.tangNet.ui.bean;

/**
 * One tag of my card (get_my_card_tag_list).
 */
public class TabItemBean {
    private String tid;
    private String name;

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }
}
