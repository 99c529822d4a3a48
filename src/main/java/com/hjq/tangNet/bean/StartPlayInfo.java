/*
 * Pairs a playback URL with an isPortrait flag.
 */
package com.hjq.tangNet.bean;

public class StartPlayInfo {
    private String url;
    /**
     * The false initializer is overwritten by the only constructor, so isPortrait equals the
     * constructor argument until setPortrait is called.
     */
    private boolean isPortrait = false;

    public StartPlayInfo(String url, boolean isPortrait) {
        this.url = url;
        this.isPortrait = isPortrait;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
