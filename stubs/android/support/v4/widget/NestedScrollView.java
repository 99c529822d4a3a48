// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// the AndroidX NestedScrollView.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
