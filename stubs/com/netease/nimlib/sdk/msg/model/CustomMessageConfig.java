// Stand-in for the NetEase NIM SDK (not served): per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Kept in the server history (false: only the local stores hold it). */
    public boolean enableHistory = true;
    /** Counted in the receiver's unread count. */
    public boolean enableUnreadCount = true;
}
