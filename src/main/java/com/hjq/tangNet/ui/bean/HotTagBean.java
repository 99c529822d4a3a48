package com.hjq.tangNet.ui.bean;

import java.util.List;
import java.util.Objects;

/**
 * A hot category (api/hot/get_hot_category_list.html): a parent with its child tags. The chosen
 * children are stored as JSON and matched again by id, so two beans with the same id are equal.
 */
public class HotTagBean {
    private String id;
    private String cate_name;
    private List<HotTagBean> children;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public List<HotTagBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HotTagBean && Objects.equals(id, ((HotTagBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
