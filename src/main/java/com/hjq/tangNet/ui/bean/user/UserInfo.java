/*
 * Holds a member profile for display: identity, avatar, gender and age, VIP flag, work, places,
 * contact details, and three social counters. The viewer's follow state is included too. Every
 * field is private with a getter and no setter, so an instance changes only through the parsing
 * that fills it.
 */
package com.hjq.tangNet.ui.bean.user;

/**
 * Another member's profile as api/member/get_user_base_info.html sends it; is_attention is 1 when the viewer follows them.
 */
public class UserInfo {
    /**
     * The value getIs_vip() returns for a VIP member; any other number, including the default 0,
     * means not VIP.
     */
    public static final int IS_VIP = 1;

    private String uid;
    private String app_id;
    private String nick_name;
    private String header_image;
    /**
     * Kept as a number; its codes are not defined in this class.
     */
    private int gender;
    /**
     * Age arrives as a string rather than a number, so screens show it as text without converting
     * it.
     */
    private String age;
    private int is_vip;
    private String signature;
    private String occupation_name;
    private String company_name;
    private String location_address;
    private String hometown_address;
    private String phone;
    private String email;
    /**
     * The agree, concern and fans counters are plain ints and default to 0 when missing.
     */
    private int agree_count;
    private int concern_count;
    private int fans_count;
    /**
     * Compare with 1 to know whether the viewer follows this member; it defaults to 0 when absent.
     */
    private int is_attention;

    public String getUid() {
        return uid;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_image() {
        return header_image;
    }

    public int getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getSignature() {
        return signature;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getHometown_address() {
        return hometown_address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getAgree_count() {
        return agree_count;
    }

    public int getConcern_count() {
        return concern_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getIs_attention() {
        return is_attention;
    }
}
