// Stand-in for the NetEase NIM SDK (not served): payload of a custom message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The payload as JSON, as it travels to the receiver. */
    String toJson(boolean send);
}
