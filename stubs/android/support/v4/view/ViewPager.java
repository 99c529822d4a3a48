// Stand-in for the support library class of this name (not served): the served SmartRefreshLayout kernel is
// built against the support library; the same class lives in androidx under another package.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
