// Stand-in for the NetEase NIM UIKit (never published): a friend or a team as a contact list shows it.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    int TYPE_FRIEND = 1;
    int TYPE_TEAM = 2;

    String getContactId();

    int getContactType();

    String getDisplayName();

    String getAvatar();
}
