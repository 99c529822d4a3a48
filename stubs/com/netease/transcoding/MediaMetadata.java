// Stand-in for the NetEase transcoding SDK (com.netease.transcoding, not served, native): a video's metadata.
package com.netease.transcoding;

public class MediaMetadata {

    public static class MetaData {
        public long duration;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "duration=" + duration + " width=" + width + " height=" + height;
        }
    }
}
