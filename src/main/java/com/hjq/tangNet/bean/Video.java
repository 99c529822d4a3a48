package com.hjq.tangNet.bean;

/**
 * The single value an H5 page sends with a bridge call ({"value": ...}): a video id, a phone
 * number or a user id.
 */
public class Video {

    private String value;

    public String getValue() {
        return value;
    }
}
