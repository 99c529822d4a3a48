package app.core.util.config;

/**
 * An app-wide on/off switch; the full-screen video pager turns it off while it is open.
 */
public final class GlobalSwitch {

    private static volatile boolean enabled = true;

    private GlobalSwitch() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
