/*
 * Pairs a category id with its display name, both as Strings; being Serializable, an instance can
 * be written with Java serialization, for example into a Bundle.
 */
package com.hjq.tangNet.ui.bean.video;

import java.io.Serializable;

public class VideoCategory implements Serializable {
    private String category_id;
    private String cate_name;

    public String getCate_name() {
        return cate_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
