/*
 * Carries the full detail of one video: the poster's profile, shop, linked product, share data,
 * counters, per-viewer flags and a list of contacts. Every field has a plain getter and setter
 * with no checks, so unset Strings and the list stay null and unset ints stay 0. ContactListDialog
 * hands the contact list to its adapter, and ContactClickListener reads uid when it reports
 * contact clicks.
 */
package com.hjq.tangNet.ui.bean.video;

import com.hjq.tangNet.bean.ConstantBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if every reachable value is serializable too: contact_list must
 * hold a serializable List and ConstantBean must be serializable, or writing the object throws
 * NotSerializableException.
 */
public class VideoDetailBean implements Serializable {

    /**
     * Id of the posting member; ContactClickListener passes it as the first argument of each
     * ContactRadar event it posts.
     */
    private String uid;
    private String member_header_image;
    private String member_nick_name;
    private String shop_logo_image;
    private String shop_id;
    private String shop_name;
    /**
     * An int here, as in MyVideoBean, while the category id in this package is a String.
     */
    private int video_id;
    /**
     * Stored as an int, like is_favorite and is_attention, so callers test it by value; a bean
     * that was never set returns 0.
     */
    private int is_agree;
    private String video_description;
    /**
     * This count, reply_count and share_count are ints with no bounds check, so a setter stores a
     * negative value as given.
     */
    private int agree_count;
    private String create_time;
    private String video_cover_image;
    private String video_url;
    private String product_url;
    private String product_name;
    private String product_picture;
    /**
     * The price is a String, so any arithmetic or numeric sorting needs parsing first.
     */
    private String product_price;
    private String share_url;
    private int reply_count;
    /**
     * Unlike the other counts this one is a String, so it must be parsed before any arithmetic.
     */
    private String contact_list_click_count;
    /**
     * A String while the other is_ flags are ints, so compare it with equals rather than as a
     * number.
     */
    private String is_reprint;
    private int is_favorite;
    private int is_attention;
    private String community_id;
    private String community_title;
    private int share_count;

    /**
     * Contacts listed by ContactListDialog; the getter returns and the setter stores this same
     * reference, so a change made through either side is seen by the other.
     */
    private List<ConstantBean> contact_list;

    public int getAgree_count() {
        return agree_count;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getCommunity_title() {
        return community_title;
    }

    public List<ConstantBean> getContact_list() {
        return contact_list;
    }

    public String getContact_list_click_count() {
        return contact_list_click_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public String getIs_reprint() {
        return is_reprint;
    }

    public String getMember_header_image() {
        return member_header_image;
    }

    public String getMember_nick_name() {
        return member_nick_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_picture() {
        return product_picture;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_url() {
        return product_url;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_logo_image() {
        return shop_logo_image;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getUid() {
        return uid;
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

    public String getVideo_url() {
        return video_url;
    }

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setCommunity_title(String community_title) {
        this.community_title = community_title;
    }

    public void setContact_list(List<ConstantBean> contact_list) {
        this.contact_list = contact_list;
    }

    public void setContact_list_click_count(String contact_list_click_count) {
        this.contact_list_click_count = contact_list_click_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_reprint(String is_reprint) {
        this.is_reprint = is_reprint;
    }

    public void setMember_header_image(String member_header_image) {
        this.member_header_image = member_header_image;
    }

    public void setMember_nick_name(String member_nick_name) {
        this.member_nick_name = member_nick_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_picture(String product_picture) {
        this.product_picture = product_picture;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_logo_image(String shop_logo_image) {
        this.shop_logo_image = shop_logo_image;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
