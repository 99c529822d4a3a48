/*
 * Holds a list of categories, where each ValueBean gives a category id, a category name and a
 * field list, all reached through getters and setters.
 */
package com.hjq.tangNet.bean;

import java.util.List;

public class TouchMiddleTitle {
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {

        private String category_id;
        private String cate_name;
        /**
         * field_list holds plain Objects, so its entries have no declared type here. Unlike the
         * FieldListBean list in FitlerBean, a reader must check and cast each entry, and the list
         * stays null until setField_list is called.
         */
        private List<Object> field_list;

        public String getCategory_id() {
            return category_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<Object> getField_list() {
            return field_list;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setField_list(List<Object> field_list) {
            this.field_list = field_list;
        }
    }
}
