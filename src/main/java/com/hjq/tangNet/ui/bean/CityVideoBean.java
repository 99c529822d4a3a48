/*
 * Holds one video entry for display: distance, member avatar image and nick name, cover image,
 * description and an int video_id, each stored and returned unchanged.
 */
package com.hjq.tangNet.ui.bean;

public class CityVideoBean {

    /**
     * distance : 338.7公里
     */

    private String distance;
    private String member_header_image;
    private String member_nick_name;
    private String video_cover_image;
    private String video_description;
    /**
     * Only video_id is numeric; every other field is a String.
     */
    private int video_id;

    /**
     * Returns text with the unit already in it, as the 338.7 sample shows, so it cannot be
     * compared or sorted as a number without parsing.
     */
    public String getDistance() {
        return distance;
    }

    public String getMember_header_image() {
        return member_header_image;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public String getVideo_cover_image() {
        return video_cover_image;
    }

    public String getVideo_description() {
        return video_description;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setMember_header_image(String member_header_image) {
        this.member_header_image = member_header_image;
    }

    public void setMember_nick_name(String member_nick_name) {
        this.member_nick_name = member_nick_name;
    }

    public void setVideo_cover_image(String video_cover_image) {
        this.video_cover_image = video_cover_image;
    }

    public void setVideo_description(String video_description) {
        this.video_description = video_description;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
