package com.hjq.tangNet.ui.bean;

/**
 * Server data; fields are added by the screens that read them.
 */
public class CompanyBean {
}
