/*
 * Holds one user's shared profile in private fields, each with a plain getter and setter: identity
 * keys, images, a photo album list, counters, contact details and a share link. No method
 * validates, copies or converts anything, so getPhoto_album returns the very list that was set,
 * and a caller that changes that list changes the bean's state. Field names keep the snake_case
 * keys of the sample record above. Strings and the list read null until they are set, and ints
 * read 0.
 */
package com.hjq.tangNet.ui.bean;

import java.util.List;

public class ShareUserBean {

    /*
    * "uid": "1111", //用户id
            "cid": "1111", //用户信息中的cid，用于查询用户自己店铺信息
            "introduce": "这里是用户信息", //用户简单介绍，没有填写后，显示为空
            "header_face_image": "https://image.jpg", //用户头像
            "header_image": "https://image.jpg",//背景图片
            "photo_album": [], //相册，生活照图片列表
            "business_count": 23, //个体工商
            "company_count": 11, //企业
            "video_count": 100, //视频
            "is_attention": 1, //是否关注了，1关注，0未关注
            "is_agree": 0, //是否点赞过，1是，0否
            "video_file": "文件地址", //文件包含后缀名.mp4的文件地址，直接显示即可看视频。
            "voice_file": "文件地址", //文件包含后缀名.mp3的文件地址，直接显示即可听介绍
            "motto": "天长地久有时尽，", //座右铭
            "hometown": "金融圈", //所属圈子
            "community_count": 23, //社团
            "views_count": 12, //主页访问量
            "agree_count": 0, //点赞数量
            "email": "user@example.com", //邮箱
            "phone": "10000000000", //联系电话
            "wechat": "10000000000", //微信号
            "address": "", //公司地址
            "name":"奥特曼",//姓名
            "share_url":""//分享链接地址
    * */
    private String uid;
    /**
     * Kept as a String like uid, so these ids compare as text, and an unset cid is null rather
     * than 0.
     */
    private String cid;
    private String introduce;
    private String header_face_image;
    private String header_image;
    /**
     * Stays null until setPhoto_album runs, so an unset album and an empty one differ as null
     * versus an empty list, and readers must handle both.
     */
    private List<String> photo_album;
    private int business_count;
    private int company_count;
    private int video_count;
    /**
     * Stored as an int rather than a boolean; the setter accepts any int, so a value other than
     * the documented two passes through unchanged.
     */
    private int is_attention;
    /**
     * Independent of is_attention: the two flags are set separately, and nothing here keeps them
     * in step.
     */
    private int is_agree;
    /**
     * Holds the address text only; this bean never opens or checks it.
     */
    private String video_file;
    private String voice_file;
    private String motto;
    private String hometown;
    private int community_count;
    private int views_count;
    /**
     * Held as a String while the other counters are ints, so a caller doing arithmetic must parse
     * it first, and an unset value is null rather than 0.
     */
    private String agree_count;
    private String email;
    private String phone;
    private String wechat;
    private String address;
    private String name;
    private String share_url;
    /**
     * Reads 0 until setComment_count is called or the source data supplies this key.
     */
    private int comment_count;

    public String getAddress() {
        return address;
    }

    public String getAgree_count() {
        return agree_count;
    }

    public int getBusiness_count() {
        return business_count;
    }

    public String getCid() {
        return cid;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getCommunity_count() {
        return community_count;
    }

    public int getCompany_count() {
        return company_count;
    }

    public String getEmail() {
        return email;
    }

    public String getHeader_face_image() {
        return header_face_image;
    }

    public String getHeader_image() {
        return header_image;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPhoto_album() {
        return photo_album;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getUid() {
        return uid;
    }

    public int getVideo_count() {
        return video_count;
    }

    public String getVideo_file() {
        return video_file;
    }

    public int getViews_count() {
        return views_count;
    }

    public String getVoice_file() {
        return voice_file;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Takes the count as text; no parsing or range check happens here.
     */
    public void setAgree_count(String agree_count) {
        this.agree_count = agree_count;
    }

    public void setBusiness_count(int business_count) {
        this.business_count = business_count;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCommunity_count(int community_count) {
        this.community_count = community_count;
    }

    public void setCompany_count(int company_count) {
        this.company_count = company_count;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeader_face_image(String header_face_image) {
        this.header_face_image = header_face_image;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto_album(List<String> photo_album) {
        this.photo_album = photo_album;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public void setVoice_file(String voice_file) {
        this.voice_file = voice_file;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
