/*
 * Title and value pair exposed only through getters; no code here assigns either field.
 */
package com.hjq.tangNet.bean;

public class Category {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
