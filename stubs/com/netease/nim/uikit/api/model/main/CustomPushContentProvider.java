// Stand-in for the NetEase NIM UIKit (never published): the app's push text for sent messages (no push service here, so nothing asks it).
package com.netease.nim.uikit.api.model.main;

public interface CustomPushContentProvider {
}
