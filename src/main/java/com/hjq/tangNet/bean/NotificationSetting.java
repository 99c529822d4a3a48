package com.hjq.tangNet.bean;

/**
 * Push switch sent by the settings page ({"value": "true" | "false"}).
 */
public class NotificationSetting {

    private String value;

    public String getValue() {
        return value;
    }
}
