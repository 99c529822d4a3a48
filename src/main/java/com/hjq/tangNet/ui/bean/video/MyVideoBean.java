/*
 * Holds one video entry with its cover image, URL, like count and id, plus a selection flag that
 * sits apart from the video data; every member is a plain getter or setter with no checks.
 */
package com.hjq.tangNet.ui.bean.video;

public class MyVideoBean {

    private String cover_image;
    private int video_id;
    private String video_url;
    private int agree_count;

    /**
     * Selection state, false by default, changed only by setSelected and read by isSelected;
     * unlike the other fields it has package access.
     */
    boolean isSelected;

    /**
     * Builds an entry that has only its id, so cover_image and video_url stay null and agree_count
     * stays 0.
     */
    public MyVideoBean(int video_id) {
        this.video_id = video_id;
    }

    public MyVideoBean() {
    }

    public int getAgree_count() {
        return agree_count;
    }

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
