// Stand-in for the NetEase VOD player SDK (com.netease.neliveplayer, not served, native): a plain player
// that hands on to android.media.MediaPlayer.
package com.netease.neliveplayer.playerkit.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AdvanceTextureView extends TextureView {

    public interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }

    private OnSizeChangeListener listener;

    public AdvanceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }

    /** Told the video size once the player knows it. */
    public void onVideoSize(int width, int height) {
        if (listener != null) {
            listener.onSizeChange(width, height);
        }
    }
}
