// Stand-in for the support library class of this name (not served): the served SmartRefreshLayout kernel is
// built against the support library; the same class lives in androidx under another package.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
