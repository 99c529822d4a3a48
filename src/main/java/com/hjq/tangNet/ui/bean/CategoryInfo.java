/*
 * Describes one form field: its id, type string, title, an is_must int and a list of select_value
 * options, all stored and returned as given.
 */
package com.hjq.tangNet.ui.bean;

import java.util.List;

public class CategoryInfo {

    /**
     * Value to compare against getIs_must; this class never reads it itself.
     */
    public final static int ISMAST = 1;
    /**
     * field_id : 2
     * field_type : single
     * is_must : 1
     * select_value : ["白天","夜晚","白天，夜晚"]
     * title : 营业时间
     */

    private int field_id;
    private String field_type;
    private int is_must;
    private String title;
    /**
     * Option texts as sent, such as the three choices in the sample; returned without copying, so
     * edits through the getter change this object.
     */
    private List<String> select_value;

    public int getField_id() {
        return field_id;
    }

    public String getField_type() {
        return field_type;
    }

    public int getIs_must() {
        return is_must;
    }

    public List<String> getSelect_value() {
        return select_value;
    }

    public String getTitle() {
        return title;
    }

    public void setField_id(int field_id) {
        this.field_id = field_id;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public void setSelect_value(List<String> select_value) {
        this.select_value = select_value;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
