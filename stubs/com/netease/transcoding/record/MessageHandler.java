// Stand-in for the NetEase short-video recorder SDK (com.netease.transcoding.record, not served, native).
package com.netease.transcoding.record;

public interface MessageHandler {

    void handleMessage(int msg, Object object);
}
