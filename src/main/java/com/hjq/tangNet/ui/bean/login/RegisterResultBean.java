package com.hjq.tangNet.ui.bean.login;

/**
 * Server data; fields are added by the screens that read them.
 */
public class RegisterResultBean {
}
