/*
 * Describes one feed entry: its title, its kind, its view and agree counters, its id, the posting
 * date in three parts, its images and whether the viewer has agreed. The class is read-only
 * through getters.
 */
package com.hjq.tangNet.ui.bean.user;

import java.util.List;

/**
 * One entry of a member's feed, works or posts: a "video" or a "community" post (rel_id is its id).
 */
public class DynamicBean {
    private String title;
    private String type;
    private int view_count;
    private int agree_count;
    private int rel_id;
    /**
     * The date comes as three separate strings (day, month, year), so screens can lay each part
     * out on its own.
     */
    private String date_day;
    private String date_month;
    private String date_year;
    private List<String> images;
    /**
     * An int flag rather than a boolean, as the server sends it; it is 0 when absent.
     */
    private int is_agree;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getView_count() {
        return view_count;
    }

    public int getAgree_count() {
        return agree_count;
    }

    public int getRel_id() {
        return rel_id;
    }

    public String getDate_day() {
        return date_day;
    }

    public String getDate_month() {
        return date_month;
    }

    public String getDate_year() {
        return date_year;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIs_agree() {
        return is_agree;
    }
}
