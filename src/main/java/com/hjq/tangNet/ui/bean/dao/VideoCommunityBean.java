/*
 * Stores a community entry, with its title, community id and creation time, as a LitePal table row
 * by extending LitePalSupport. It is also Serializable, so it can be written out as one object.
 */
package com.hjq.tangNet.ui.bean.dao;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class VideoCommunityBean extends LitePalSupport implements Serializable {

    /**
     * LitePal treats a field named id as the row key that it assigns on save.
     */
    private long id;
    private String title;
    private String community_id;
    private String create_time;

    public String getCommunity_id() {
        return community_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
