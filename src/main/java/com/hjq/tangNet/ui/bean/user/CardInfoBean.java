/*
 * Carries the editable state of my card, split into plain profile strings, a map point, a photo
 * list, and media addresses for the introduction voice and the card video. Every field is read
 * through a getter, and there are no setters. Missing strings and the list stay null, and missing
 * coordinates stay 0.0.
 */
package com.hjq.tangNet.ui.bean.user;

import java.util.List;

/**
 * My card as the server keeps it (get_card_edit_base_info): base info, map point, photos, introduction text and
 * voice, card video.
 */
public class CardInfoBean {
    private String header_image;
    private String name;
    private String phone;
    private String wechat;
    private String email;
    private String address;
    private String hometown;
    private String motto;
    /**
     * The card's map point. Both coordinates default to 0.0 when the server leaves them out.
     */
    private double latitude;
    private double longitude;
    /**
     * One string per album photo, in server order. It is null rather than empty when the field is
     * absent.
     */
    private List<String> photo_album;
    private String introduce;
    /**
     * The voice and video fields each hold one file reference, not the file contents.
     */
    private String voice_file;
    private String video_file;

    public String getHeader_image() {
        return header_image;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getHometown() {
        return hometown;
    }

    public String getMotto() {
        return motto;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getPhoto_album() {
        return photo_album;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getVoice_file() {
        return voice_file;
    }

    public String getVideo_file() {
        return video_file;
    }
}
