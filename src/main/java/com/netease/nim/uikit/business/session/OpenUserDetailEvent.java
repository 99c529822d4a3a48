/*
 * Event carrying a user id and nickname; UserProfileActivity posts it on the default EventBus with
 * an empty nickname when the homepage item is tapped.
 */
package com.netease.nim.uikit.business.session;

public class OpenUserDetailEvent {
    String uid;
    String nikeName;

    public OpenUserDetailEvent(String uid, String nikeName) {
        this.uid = uid;
        this.nikeName = nikeName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getUid() {
        return uid;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
