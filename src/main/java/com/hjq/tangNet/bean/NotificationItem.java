/*
 * Describes one notification entry: an icon resource, a source string, an unread count and a type
 * number.
 */
package com.hjq.tangNet.bean;

import androidx.annotation.DrawableRes;

public class NotificationItem {
    @DrawableRes
    public int iconId;
    public String src;
    public int unReadCount;
    public int type;

    public NotificationItem(String src, int iconId, int unReadCount, int type) {

        this.src = src;
        this.iconId = iconId;
        this.unReadCount = unReadCount;
        this.type = type;
    }
}
