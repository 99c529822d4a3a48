// Stand-in for the support library's NestedScrollingParentHelper (support-compat, not served): the served
// SmartRefreshLayout 2.0.5 is built against the support library; androidx has the same helper.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
