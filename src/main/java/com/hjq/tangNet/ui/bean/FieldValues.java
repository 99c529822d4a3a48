/*
 * Public mutable value with an id, a name and a selected flag that starts false.
 */
package com.hjq.tangNet.ui.bean;

public class FieldValues {
    public boolean selected;//用于设置单选
    public int id;
    public String name;//单选保存值
}
