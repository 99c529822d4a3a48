package com.hjq.tangNet.mvp.topspeed.preview;

/**
 * A camera size in pixels, width by height as the driver reports it.
 */
public class Resolution {
    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
