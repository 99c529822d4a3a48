// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// hands on to AndroidX ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
