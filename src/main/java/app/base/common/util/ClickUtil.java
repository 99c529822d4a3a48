package app.base.common.util;

import android.os.SystemClock;

/**
 * Guards a button against double taps.
 */
public final class ClickUtil {

    private static final long INTERVAL = 1000;
    private static long sLastClick;

    private ClickUtil() {
    }

    /**
     * @return true when the last accepted click is at least a second ago
     */
    public static boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClick < INTERVAL) {
            return false;
        }
        sLastClick = now;
        return true;
    }
}
