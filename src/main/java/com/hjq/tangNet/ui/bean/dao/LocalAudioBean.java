/*
 * Stores a downloaded background music track's name and url as a LitePal row, with plain getters
 * and setters.
 */
package com.hjq.tangNet.ui.bean.dao;

import org.litepal.crud.LitePalSupport;

/**
 * 已下载到本地的背景音乐
 */
public class LocalAudioBean extends LitePalSupport {

    private String name;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
