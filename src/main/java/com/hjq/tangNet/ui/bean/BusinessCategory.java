/*
 * Serializable two-level category tree: a top-level category with name, icon, id, is_recommend and
 * parent_id, plus a list of ChildrenBean entries that repeat those fields and add parent_name.
 * Values are stored and returned as given, with no validation.
 */
package com.hjq.tangNet.ui.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessCategory implements Serializable {


    /**
     * cate_name : 定制
     * children : [{"cate_name":"钢筋家具","icon":"string","id":1,"is_recommend":1,"parent_id":1,"parent_name":"string"}]
     * icon : string
     * id : 1
     * is_recommend : 1
     * parent_id : 1
     */

    private String cate_name;
    private String icon;
    private int id;
    /**
     * Kept as an int exactly as given; the sample shows 1, and nothing here restricts it to 0 or
     * 1.
     */
    private int is_recommend;
    private int parent_id;
    /**
     * Null until setChildren is called; getChildren hands back this same list, so edits through it
     * change this category, and a serialized copy includes every child.
     */
    private List<ChildrenBean> children;

    public String getCate_name() {
        return cate_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Static and Serializable: serializing a BusinessCategory also writes each element of
     * children, so an element type that was not Serializable would make the write throw
     * NotSerializableException.
     */
    public static class ChildrenBean implements Serializable {
        /**
         * cate_name : 钢筋家具
         * icon : string
         * id : 1
         * is_recommend : 1
         * parent_id : 1
         * parent_name : string
         */

        private String cate_name;
        private String icon;
        private int id;
        private int is_recommend;
        private int parent_id;
        /**
         * Only the child level has parent_name; the top level carries parent_id alone.
         */
        private String parent_name;

        public String getCate_name() {
            return cate_name;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getParent_name() {
            return parent_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }
    }
}
