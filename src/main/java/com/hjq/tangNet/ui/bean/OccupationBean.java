/*
 * Serializable description of one occupation: an int id, a name, a label and a lableColor, stored
 * and returned as given.
 */
package com.hjq.tangNet.ui.bean;

import java.io.Serializable;

public class OccupationBean implements Serializable {


    /**
     * lableColor : #7D46FE
     * occupation_id : 1
     * occupation_label : 电工
     * occupation_name : 热水器维修师傅
     */

    private String lableColor;
    private int occupation_id;
    private String occupation_label;
    private String occupation_name;

    /**
     * Returns the colour text as stored, in the "#RRGGBB" form the sample shows; nothing here
     * parses or checks it, so a malformed value only fails where a caller converts it.
     */
    public String getLableColor() {
        return lableColor;
    }

    public int getOccupation_id() {
        return occupation_id;
    }

    public String getOccupation_label() {
        return occupation_label;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public void setLableColor(String lableColor) {
        this.lableColor = lableColor;
    }

    public void setOccupation_id(int occupation_id) {
        this.occupation_id = occupation_id;
    }

    public void setOccupation_label(String occupation_label) {
        this.occupation_label = occupation_label;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }
}
