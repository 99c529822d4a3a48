// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// hands on to AndroidX ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
