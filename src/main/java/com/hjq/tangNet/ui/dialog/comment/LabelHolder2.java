/*
 * Mutable holder for a single String value, set at construction and changeable through setValue.
 */
package com.hjq.tangNet.ui.dialog.comment;

public class LabelHolder2 {

    private String value;

    public LabelHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
