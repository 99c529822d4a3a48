package com.hjq.tangNet.ui.bean.event;

/**
 * Posted when I follow (1) or unfollow (0) a user.
 */
public class AttentionBean {

    public int isAttention;
    public String uid;

    public AttentionBean(int isAttention, String uid) {
        this.isAttention = isAttention;
        this.uid = uid;
    }
}
