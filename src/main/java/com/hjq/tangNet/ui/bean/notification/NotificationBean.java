package com.hjq.tangNet.ui.bean.notification;

/**
 * Server data; fields are added by the screens that read them.
 */
public class NotificationBean {
}
