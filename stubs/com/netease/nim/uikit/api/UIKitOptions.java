// Stand-in for the NetEase NIM UIKit (never published): options given to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the UIKit's cached files. */
    public String appCacheDir;
}
