/*
 * Describes one user entry in a radar list, holding date_time, header image, mid, nick name, title
 * and uid, all strings with getters and setters.
 */
package com.hjq.tangNet.bean;

public class RadarUserBean {

    /**
     * date_time is kept as a plain string; nothing here parses or validates it.
     */
    private String date_time;
    private String header_image;
    private String mid;
    private String nick_name;
    private String title;
    private String uid;

    public String getDate_time() {
        return date_time;
    }

    public String getHeader_image() {
        return header_image;
    }

    public String getMid() {
        return mid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
