// Stand-in for the NetEase NIM SDK (not served): handling state of a system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, ignored, expired
}
