/*
 * Recursive category node whose children map keys strings to further Children nodes, so a tree of
 * any depth can be held; every id field is a String, unlike the int ids of BusinessCategory.
 */
package com.hjq.tangNet.ui.bean;

import java.util.Map;

public class Children {

    /**
     * cate_name : 钢筋水泥
     * children : {"112":{"cate_name":"石头","children":"","id":"38","is_recommend":"0","parent_id":"16"}}
     * id : 16
     * is_recommend : 0
     * parent_id : 15
     */

    private String cate_name;
    /**
     * The field is named children while its accessors are getChildrens and setChildrens, so tools
     * that map by getter name see a different property name than tools that map by field.
     */
    private Map<String, Children> children;
    private String id;
    private String is_recommend;
    private String parent_id;

    public String getCate_name() {
        return cate_name;
    }

    public Map<String, Children> getChildrens() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setChildrens(Map<String, Children> childrens) {
        this.children = childrens;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
