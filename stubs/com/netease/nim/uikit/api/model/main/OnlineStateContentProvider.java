// Stand-in for the NetEase NIM UIKit (never published): the app's wording of a contact's online state (no online-state subscription here, so nothing asks it).
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
}
