package com.hjq.tangNet.ui.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A keyword of the search history, saved locally.
 */
public class TagBean extends LitePalSupport {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
