/*
 * Holds one link string in a public field, with no accessors.
 */
package com.hjq.tangNet.bean;

public class Link {

    public String link;

}
