/*
 * Keeps a video draft as a LitePal row: the mp4 path plus what the publish form held, including
 * text, category, address, coordinates, a chosen id and a video tag. It also implements
 * Serializable, so a draft can be passed between screens. The selected flag exists only in memory,
 * for ticking drafts in the list.
 */
package com.hjq.tangNet.ui.bean.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 本地草稿：视频文件和发布页填写的内容
 */
public class LocalVideoBean extends LitePalSupport implements Serializable {

    private String mp4Path;
    private String content;
    /**
     * Starts at -1 until a category is set.
     */
    private int category_id = -1;
    private String categoryName;
    private String address;
    /**
     * Both coordinates start at -1 until set.
     */
    private double longitude = -1;
    private double latitude = -1;
    private int chooseId;
    private VideoTagBean videoTagBean;
    /** 草稿列表里的勾选状态，不入库 */
    @Column(ignore = true)
    private boolean selected;

    public String getMp4Path() { return mp4Path; }
    public void setMp4Path(String mp4Path) { this.mp4Path = mp4Path; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getCategory_id() { return category_id; }
    public void setCategory_id(int category_id) { this.category_id = category_id; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public int getChooseId() { return chooseId; }
    public void setChooseId(int chooseId) { this.chooseId = chooseId; }
    public VideoTagBean getVideoTagBean() { return videoTagBean; }
    public void setVideoTagBean(VideoTagBean videoTagBean) { this.videoTagBean = videoTagBean; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
