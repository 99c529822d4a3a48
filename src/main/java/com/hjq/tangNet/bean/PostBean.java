/*
 * Collects a post's country and city ids, longitude, latitude, timestamp, title and post id, along
 * with the current user's uid.
 */
package com.hjq.tangNet.bean;

import com.hjq.tangNet.mvp.login.UserSessionManager;

public class PostBean {
    /**
     * Filled from the UserSessionManager singleton as each instance is created, before the
     * constructor body runs, so it reflects the session at that moment; setUid can replace it
     * afterwards.
     */
    public String uid = UserSessionManager.getInstance().getUid();
    String title;
    String postID;
    String countryId;
    String cityID;
    String longitude;
    String latitude;
    String timeStamp;

    public PostBean(String countryId, String cityID, String longitude, String latitude, String timeStamp) {
        this.countryId = countryId;
        this.cityID = cityID;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timeStamp = timeStamp;
    }

    public String getPostID() {
        return postID;
    }

    public String getTitle() {
        return title;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
