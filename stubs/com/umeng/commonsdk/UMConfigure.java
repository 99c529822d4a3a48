// Stand-in for Umeng's UMConfigure (Umeng common SDK, not served): only the log switch is called.
package com.umeng.commonsdk;

public final class UMConfigure {

    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
