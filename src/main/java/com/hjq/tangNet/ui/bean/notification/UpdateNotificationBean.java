package com.hjq.tangNet.ui.bean.notification;

/**
 * A new notification of one type (1 comment, 2 like, 3 system, 5 radar) arrived.
 */
public class UpdateNotificationBean {
    private final int type;

    public UpdateNotificationBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
