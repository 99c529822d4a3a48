/*
 * Holds one user's account and profile record: ids, contact details, gender, birthday, VIP and
 * promoter flags, occupation, counters, location and hometown places, and a token string. Each
 * field has a plain getter and setter that store and return values unchanged. The public static
 * ints IS_VIP, MAN and WOMAN give the codes that callers compare with is_vip and gender.
 * Implementing Serializable lets instances be written by Java serialization. Every instance field
 * is a String or an int, and these serialize as they are.
 */
package com.hjq.tangNet.ui.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field changes that value and makes previously serialized copies fail to deserialize.
 */
public class UserBean implements Serializable {
    /**
     * Code value for is_vip meaning VIP. As a static field it is not written out with an instance
     * during serialization, and because it is not final, all instances share whatever value it
     * currently holds.
     */
    public static int IS_VIP = 1;

    /**
     * Gender codes 1 and 2 for comparison with getGender(). An unchosen or unset gender reads 0,
     * which matches neither constant.
     */
    public static int MAN = 1 ;
    public static int WOMAN = 2 ;
    /*
    * "uid": "1111", //用户id
            "phone": "10000000000", //手机号码
            "email": "user@example.com", //邮箱
            "open_id": "123456", //Oppen_id，用户ID
            "app_id": "123456",//应用ID
            "gender": 0, //性别 0未选择，1男，2女
            "birthday": "1990-01-01", //生日
            "nick_name": "你好", //昵称
            "header_image": "http://xxxx/123.png", //头像图片
            "is_vip": 0, //是否是vip，0否，1是
            "signature": "你若安好，便是晴天。。。", //个性签名
            "person_index_bg": "", //用户个人主页背景图
            "occupation_id": 1, //职业id
            "occupation_name": "学生", //职业名称
            "occupation_label": "学", //职业中文首字母
            "agree_count": 1, //点赞数量
            "concern_count": 1, //关注数量
            "fans_count": 1, //粉丝数量
            "show_birthday": 1, //用户签名后面是否展示年龄，1:展示 2:不展示
            "company_name":"很多个" //公司名称
            "country_id":"111", //国家ID
            "country_code": "+86", //标准国家编码：美国 (+1) ：+1
                                                   “江苏” (+86)：+86
                                                     “阿富汗” (+93): +93，
                                                     以此类推
            "location_country": "中国", //定位国家
            "location_province": "北京",//定位省/州
            "location_city": "北京市",//定位城市
            "location_address": "和平里街道办事处",//详细地址
            "hometown_country": "中国", //家乡国家
            "hometown_province": "北京",//家乡省/州
            "hometown_city": "北京市",//家乡城市
            "hometown_address": "和平里街道办事处",//家乡详细地址
            "yunxin_token": "云信token"
    * */
    private String uid;
    private String phone;
    private String email;
    /**
     * Both ids are strings set separately; nothing here ties open_id to app_id.
     */
    private String open_id;
    private String app_id;
    private int gender;
    /**
     * Kept as year-month-day text; nothing here parses it, so any age calculation must parse it
     * elsewhere.
     */
    private String birthday;
    private String nick_name;
    private String header_image;
    private int is_vip;
    private String signature;
    private String person_index_bg;
    private int occupation_id;
    private String occupation_name;
    private String occupation_label;
    /**
     * The three counters are plain ints with no lower bound; the setters accept negative values as
     * given.
     */
    private int agree_count;
    private int concern_count;
    private int fans_count;
    /**
     * The documented codes are 1 and 2, so the int default 0 of a bean that was never filled is
     * neither value.
     */
    private int show_birthday;
    private String company_name;
    /**
     * An int, while country_code beside it is text. The two are set independently, and nothing
     * keeps them consistent.
     */
    private int country_id;
    private String country_code;
    /**
     * Four location_* strings describe the located place and four hometown_* strings describe the
     * home place. Each is set on its own, so a partly filled address leaves the remaining strings
     * null.
     */
    private String location_country;
    private String location_province;
    private String location_city;
    private String location_address;
    private String hometown_country;
    private String hometown_province;
    private String hometown_city;
    private String hometown_address;
    /**
     * Reads 0 until setIs_promoters runs or the source data supplies it.
     */
    private int is_promoters;
    /**
     * Not transient, so the token is serialized with the rest of the instance wherever a UserBean
     * is written out.
     */
    private String yunxin_token;

    public int getAgree_count() {
        return agree_count;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getConcern_count() {
        return concern_count;
    }

    public String getCountry_code() {
        return country_code;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getEmail() {
        return email;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getGender() {
        return gender;
    }

    public String getHeader_image() {
        return header_image;
    }

    public String getHometown_address() {
        return hometown_address;
    }

    public String getHometown_city() {
        return hometown_city;
    }

    public String getHometown_country() {
        return hometown_country;
    }

    public String getHometown_province() {
        return hometown_province;
    }

    public int getIs_promoters() {
        return is_promoters;
    }

    /**
     * Returns the raw int code, including values that are neither 0 nor IS_VIP if such a value was
     * set.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getLocation_city() {
        return location_city;
    }

    public String getLocation_country() {
        return location_country;
    }

    public String getLocation_province() {
        return location_province;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getOccupation_id() {
        return occupation_id;
    }

    public String getOccupation_label() {
        return occupation_label;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getPerson_index_bg() {
        return person_index_bg;
    }

    public String getPhone() {
        return phone;
    }

    public int getShow_birthday() {
        return show_birthday;
    }

    public String getSignature() {
        return signature;
    }

    public String getUid() {
        return uid;
    }

    public String getYunxin_token() {
        return yunxin_token;
    }

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setConcern_count(int concern_count) {
        this.concern_count = concern_count;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }

    public void setHometown_address(String hometown_address) {
        this.hometown_address = hometown_address;
    }

    public void setHometown_city(String hometown_city) {
        this.hometown_city = hometown_city;
    }

    public void setHometown_country(String hometown_country) {
        this.hometown_country = hometown_country;
    }

    public void setHometown_province(String hometown_province) {
        this.hometown_province = hometown_province;
    }

    public void setIs_promoters(int is_promoters) {
        this.is_promoters = is_promoters;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public void setLocation_country(String location_country) {
        this.location_country = location_country;
    }

    public void setLocation_province(String location_province) {
        this.location_province = location_province;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOccupation_id(int occupation_id) {
        this.occupation_id = occupation_id;
    }

    public void setOccupation_label(String occupation_label) {
        this.occupation_label = occupation_label;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setPerson_index_bg(String person_index_bg) {
        this.person_index_bg = person_index_bg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShow_birthday(int show_birthday) {
        this.show_birthday = show_birthday;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setYunxin_token(String yunxin_token) {
        this.yunxin_token = yunxin_token;
    }
}
