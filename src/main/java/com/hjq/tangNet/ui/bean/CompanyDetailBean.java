/*
 * Holds one company profile: address, door plate, introduction, logo, name, phone, position, uid,
 * a video file and the old_logo and old_video_file strings, plus business_scope and photo_album
 * lists. Each value is stored and returned as given; nothing here derives one field from another
 * or checks any of them.
 */
package com.hjq.tangNet.ui.bean;

import java.util.List;

/**
 * Implements neither Serializable nor Parcelable, so it cannot go into an Intent extra as it is.
 */
public class CompanyDetailBean {

    /**
     * address : string
     * business_scope : ["string"]
     * company_id : 2
     * introduce : string
     * name : string
     * old_logo :
     * old_video_file :
     * phone : string
     * position : string
     */

    private String address;
    /**
     * company_id is a String here, though the sample shows a number.
     */
    private String company_id;
    /**
     * Kept apart from address; nothing in this class joins the two.
     */
    private String door_plate;
    private String introduce;
    private String logo;
    private String name;
    /**
     * Separate fields from logo and video_file; setting one pair leaves the other untouched.
     */
    private String old_logo;
    private String old_video_file;
    private String phone;
    private String position;
    private String uid;
    private String video_file;
    /**
     * Both lists are null until set and are returned as the same objects, so edits through
     * getBusiness_scope or getPhoto_album change this profile.
     */
    private List<String> business_scope;
    private List<String> photo_album;

    public String getAddress() {
        return address;
    }

    public List<String> getBusiness_scope() {
        return business_scope;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getDoor_plate() {
        return door_plate;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOld_logo() {
        return old_logo;
    }

    public String getOld_video_file() {
        return old_video_file;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPhoto_album() {
        return photo_album;
    }

    public String getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }

    public String getVideo_file() {
        return video_file;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusiness_scope(List<String> business_scope) {
        this.business_scope = business_scope;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setDoor_plate(String door_plate) {
        this.door_plate = door_plate;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_logo(String old_logo) {
        this.old_logo = old_logo;
    }

    public void setOld_video_file(String old_video_file) {
        this.old_video_file = old_video_file;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto_album(List<String> photo_album) {
        this.photo_album = photo_album;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }
}
