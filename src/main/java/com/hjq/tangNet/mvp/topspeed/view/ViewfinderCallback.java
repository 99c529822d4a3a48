/*
 * Contract to start and stop scanning and expose the framing rectangle.
 */
package com.hjq.tangNet.mvp.topspeed.view;

import android.graphics.Rect;

public interface ViewfinderCallback {
    void startScan();
    void stop();
    Rect getFramingRect();
}
