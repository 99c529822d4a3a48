/*
 * Pairs a post id with a user id in two public fields set by the constructor.
 */
package com.hjq.tangNet.bean;

public class DetailBean {
    public String postID;
    public String uid;

    public DetailBean(String postID, String uid) {
        this.postID = postID;
        this.uid = uid;
    }
}
