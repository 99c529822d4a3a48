package com.hjq.tangNet.bean;

/**
 * 未登录事件
 */
public class UNLoginEvent {
}
