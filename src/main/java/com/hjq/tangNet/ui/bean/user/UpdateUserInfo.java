package com.hjq.tangNet.ui.bean.user;

/**
 * Server data; fields are added by the screens that read them.
 */
public class UpdateUserInfo {
    private String header_image;

    public String getHeader_image() {
        return header_image;
    }
}
