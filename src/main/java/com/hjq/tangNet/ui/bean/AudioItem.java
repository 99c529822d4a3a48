/*
 * Holds one audio entry for serialization: cover image, name, singer name and url as received,
 * plus a downloadPath, an int status and a selection flag, all read and written through plain
 * accessors that do no checking.
 */
package com.hjq.tangNet.ui.bean;

import java.io.Serializable;

public class AudioItem implements Serializable {

    /**
     * cover_image : string
     * name : string
     * singer_name : string
     * url : string
     */
    public static int NORMAL = 0;
    public static int DOWNLOAD = 1;
    public static int PLAY = 2;
    private String cover_image;
    private String name;
    private String singer_name;
    private String url;
    private String downloadPath;
    /**
     * status is a plain int, and setStatus stores any value, so keeping it to NORMAL (0), DOWNLOAD
     * (1) or PLAY (2) is up to callers.
     */
    private int status;
    /**
     * False for a new instance until setSeleted is called.
     */
    private boolean isSeleted;

    public String getCover_image() {
        return cover_image;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getName() {
        return name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
