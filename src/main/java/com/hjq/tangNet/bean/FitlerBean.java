/*
 * Describes filter categories as a list. Each ValueBean is one category with a name, an id and a
 * list of FieldListBean entries, and each FieldListBean is one input field with an id, an input
 * type, a label and a list of selectable values. Data is reached top-down: getValue, then a
 * category's getField_list, then a field's getSelect_value. Every list getter returns the stored
 * list itself, which is null until its setter is called.
 */
package com.hjq.tangNet.bean;

import java.util.List;

public class FitlerBean {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {

        private String cate_name;
        private String category_id;
        private List<FieldListBean> field_list;

        public String getCate_name() {
            return cate_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public List<FieldListBean> getField_list() {
            return field_list;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setField_list(List<FieldListBean> field_list) {
            this.field_list = field_list;
        }

        public static class FieldListBean {

            private String field_id;
            /**
             * input_type is a free string; no code here checks it or ties it to whether
             * select_value is filled.
             */
            private String input_type;
            private String label_text;
            private List<String> select_value;

            public String getField_id() {
                return field_id;
            }

            public String getInput_type() {
                return input_type;
            }

            public String getLabel_text() {
                return label_text;
            }

            public List<String> getSelect_value() {
                return select_value;
            }

            public void setField_id(String field_id) {
                this.field_id = field_id;
            }

            public void setInput_type(String input_type) {
                this.input_type = input_type;
            }

            public void setLabel_text(String label_text) {
                this.label_text = label_text;
            }

            public void setSelect_value(List<String> select_value) {
                this.select_value = select_value;
            }
        }
    }
}
