/*
 * Holds one community post for a multi-type list: counts, ids and dates are kept as Strings, and
 * getItemType derives the row type from how many image urls the images list holds.
 */
package com.hjq.tangNet.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommunityBean implements MultiItemEntity {


    /**
     * category_name : string
     * community_id : 2
     * create_time : string
     * images : ["string"]
     * reprint_counts : 4
     * title : string
     * view_count : 6
     */


    private String category_name;
    private String community_id;
    private String create_time;
    private String reprint_counts;
    private String title;
    private String view_count;
    /**
     * Must be set before getItemType runs, because that method calls isEmpty and size on it
     * without a null test.
     */
    private List<String> images;

    public String getCategory_name() {
        return category_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Maps image count to a view type: 0 gives 4, 1 gives 1, 2 gives 2, and any larger count gives
     * 3; for example, five images pass both size checks and return 3. The result follows the
     * list's current contents, so the type can change if the list is replaced or edited.
     */
    @Override
    public int getItemType() {
        if (images.isEmpty()) {
            return 4;
        }
        int size = images.size();
        if (size == 1) {
            return 1;//单个
        } else if (size == 2) {
            return 2;//两个图片
        } else {
            return 3;//多个
        }
    }

    public String getReprint_counts() {
        return reprint_counts;
    }

    public String getTitle() {
        return title;
    }

    public String getView_count() {
        return view_count;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setReprint_counts(String reprint_counts) {
        this.reprint_counts = reprint_counts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
