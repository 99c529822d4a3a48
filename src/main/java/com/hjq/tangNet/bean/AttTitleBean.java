package com.hjq.tangNet.bean;

/**
 * The user shown in the title of a user's page: name, avatar, uid and whether I follow them
 * (status 1).
 */
public class AttTitleBean {

    private String uid;
    private String name;
    private String icon;
    private int status;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
