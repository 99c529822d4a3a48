package com.hjq.tangNet.bean;

/**
 * Share data an H5 page hands to the bridge (openMyIndexShareDialog / setShareBtn / goShareView):
 * the link, its title and description, the album image and what kind of page it is.
 */
public class ShareBean {

    /** "yaoqing" (invitation), "user" (a user's page) or a shop page */
    private String type;
    private String id;
    private String title;
    private String description;
    private String url;
    private String album;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getAlbum() {
        return album;
    }
}
