package com.hjq.tangNet.ui.bean.search;

/**
 * Server data; fields are added by the screens that read them.
 */
public class SearchHotKey {

    private String name;

    public String getName() {
        return name;
    }
}
