// Stand-in for the NetEase video capture/effect SDK (com.netease.vcloud, not served, native): the filter names.
package com.netease.vcloud.video.effect;

public class VideoEffect {

    public enum FilterType {
        none, brooklyn, whiten, clean, nature, healthy, pixar, tender
    }
}
