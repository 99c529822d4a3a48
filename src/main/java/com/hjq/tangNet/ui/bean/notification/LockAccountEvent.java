package com.hjq.tangNet.ui.bean.notification;

/**
 * The server locked this account; the message says why.
 */
public class LockAccountEvent {
    private final String message;

    public LockAccountEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
