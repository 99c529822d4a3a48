package com.hjq.tangNet.mvp.videolist.event;

import com.hjq.tangNet.mvp.login.UserSessionManager;

/**
 * Which videos TikTok2Activity shows. Posted sticky before the pager starts; the pager reads it
 * in getEventList. byIndex opens the one video with videoId, userVideos the publisher's videos
 * from videoId on, and otherwise the feed from videoId on, filtered by category, search name and
 * city when those are set (-1 or empty means no filter).
 */
public class VideoListParams {

    public boolean byIndex;

    private boolean userVideos;

    private int videoId = -1;

    private String coverImage;

    /** The viewer, sent with every list request. */
    private String uid = UserSessionManager.getInstance().getUid();

    private String selfUid = uid;

    private int categoryId = -1;

    private String searchName;

    private int countryId = -1;

    private int cityId = -1;

    public boolean isUserVideos() {
        return userVideos;
    }

    public void setUserVideos(boolean userVideos) {
        this.userVideos = userVideos;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getUid() {
        return uid;
    }

    public String getSelfUid() {
        return selfUid;
    }

    public void setSelfUid(String selfUid) {
        this.selfUid = selfUid;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
