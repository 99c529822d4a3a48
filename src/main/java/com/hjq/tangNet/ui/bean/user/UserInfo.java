package com.hjq.tangNet.ui.bean.user;

/**
 * Server data; fields are added by the screens that read them.
 */
public class UserInfo {
}
