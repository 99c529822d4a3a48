// Stand-in for the Android Support Library name that the served SmartRefreshLayout kernel (built before AndroidX)
// links against; hands on to its AndroidX successor, as the Jetifier would.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
