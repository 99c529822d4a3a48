package com.hjq.tangNet.bean;

/**
 * A user's video the H5 page opens (openUserVideo): the video id and the owner's uid.
 */
public class OpenUserVideoBean {

    private String vid;
    private String self_uid;

    public String getVid() {
        return vid;
    }

    public String getSelf_uid() {
        return self_uid;
    }
}
