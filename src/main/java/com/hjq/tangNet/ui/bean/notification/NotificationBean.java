/*
 * Holds one notification entry as parsed from the server: who sent it, what it says, when it was
 * posted, and what tapping it leads to. The open_* fields together describe that target. The class
 * has only getters, so its fields are filled by whatever parses the data.
 */
package com.hjq.tangNet.ui.bean.notification;

/**
 * One comment, like, system or radar notification of get_system_custom_msg. open_type "video"
 * opens the video open_value, otherwise the page open_url.
 */
public class NotificationBean {
    private String msg_id;
    private String open_type;
    private String open_value;
    private String open_url;
    private String open_title;
    private String member_header_image;
    private String member_nick_name;
    private String content;
    private String post_time;
    /**
     * Starts as an empty string rather than null, so an entry without an image still returns a
     * non-null value; a parsed value replaces it.
     */
    private String image = "";

    public String getMsg_id() {
        return msg_id;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getOpen_value() {
        return open_value;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getOpen_title() {
        return open_title;
    }

    public String getMember_header_image() {
        return member_header_image;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getImage() {
        return image;
    }
}
