// Stand-in for the support library's NestedScrollingChildHelper (support-compat, not served): the served
// SmartRefreshLayout 2.0.5 is built against the support library; androidx has the same helper.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
