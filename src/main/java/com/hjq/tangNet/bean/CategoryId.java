/*
 * Carries a single category id string in a public field.
 */
package com.hjq.tangNet.bean;

public class CategoryId {
    public String category_id;
}
