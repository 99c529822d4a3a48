/*
 * Quintic ease-out curve f(t) = (t - 1)^5 + 1, so 0 maps to 0, 1 to 1 and 0.5 to 0.96875.
 */
package com.hjq.tangNet.widget;

import android.view.animation.Interpolator;

final class QuintEaseOutInterpolator implements Interpolator {
    QuintEaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        --input;
        return input * input * input * input * input + 1.0F;
    }
}
