/*
 * Holds one recommended-video record in private fields, each with a plain getter and setter. No
 * method does more than read or write its own field, so nothing is checked or converted on the way
 * in or out.
 */
package com.hjq.tangNet.ui.bean;

public class RecommendVideoBean {
    /*
                "agree_count":"0", //点赞数量
                "is_agree":"0", //是否点赞
                "member_header_image":"http://1.png", //用户头像
                "member_nick_name":"默认昵称", //用户昵称
                "video_cover_image":"http://image", //视频封面图片
                "video_description":"奥特曼", //视频描述
                "video_id":"11" //视频id
    * */
    private int agree_count;
    /**
     * Kept as an int flag rather than a boolean; like the other int fields it reads 0 until a
     * setter assigns it.
     */
    private int is_agree;
    private String member_header_image;
    private String member_nick_name;
    private String video_cover_image;
    private String video_description;
    /**
     * Because the id is an int, an id that was never assigned reads 0 and cannot be told apart
     * from a real id of 0.
     */
    private int video_id;

    public int getAgree_count() {
        return agree_count;
    }

    public int getIs_agree() {
        return is_agree;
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

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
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
