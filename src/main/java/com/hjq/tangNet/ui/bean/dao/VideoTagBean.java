/*
 * Stores one tag on a video as a LitePal row. type holds one of the TYPE_* strings, and one of
 * three related beans (community, product or business) can be attached beside it. Which reference
 * is filled is left to callers, because nothing here ties type to the bean that is set.
 */
package com.hjq.tangNet.ui.bean.dao;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class VideoTagBean extends LitePalSupport implements Serializable {

    /**
     * The ignore flag tells LitePal not to map these constants to table columns.
     */
    @Column(ignore = true)
    public static final String TYPE_NULL = "TYPE_NULL";
    @Column(ignore = true)
    public static final String TYPE_PRODUCT = "TYPE_PRODUCT";
    @Column(ignore = true)
    public static final String TYPE_SHOP = "TYPE_SHOP";
    @Column(ignore = true)
    public static final String TYPE_COMMUNITY = "TYPE_COMMUNITY";
    private long id;
    
    private VideoCommunityBean videoCommunityBean ;

    private AddProductBean addProductBean ;

    private String type;
    private BusinessBean businessBean;

    /**
     * This is the only declared constructor, so Java supplies no no-argument one. Any string,
     * including null, is stored as the type without checking it against the TYPE_* values.
     */
    public VideoTagBean(String type) {
        this.type = type;
    }

    public AddProductBean getAddProductBean() {
        return addProductBean;
    }

    public BusinessBean getBusinessBean() {
        return businessBean;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public VideoCommunityBean getVideoCommunityBean() {
        return videoCommunityBean;
    }

    public void setAddProductBean(AddProductBean addProductBean) {
        this.addProductBean = addProductBean;
    }

    public void setBusinessBean(BusinessBean businessBean) {
        this.businessBean = businessBean;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoCommunityBean(VideoCommunityBean videoCommunityBean) {
        this.videoCommunityBean = videoCommunityBean;
    }
}
