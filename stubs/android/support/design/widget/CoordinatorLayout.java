// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// the AndroidX CoordinatorLayout.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
