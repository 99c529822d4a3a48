package com.hjq.tangNet.ui.bean.dao;

/**
 * Server data; fields are added by the screens that read them.
 */
public class BusinessBean {
}
