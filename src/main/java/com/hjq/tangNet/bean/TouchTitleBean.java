/*
 * Holds a title, a category id, a url and an isChecked flag in public fields.
 */
package com.hjq.tangNet.bean;

public class TouchTitleBean {
    public String title;
    public String category_id;
    public boolean isChecked;
    public String url;
}
