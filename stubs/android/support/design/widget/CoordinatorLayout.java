// Stand-in for the Android Support Library name that the served SmartRefreshLayout kernel (built before AndroidX)
// links against; hands on to its AndroidX successor, as the Jetifier would.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
