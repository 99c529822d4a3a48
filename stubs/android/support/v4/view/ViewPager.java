// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// the AndroidX ViewPager (the kernel only tests for it).
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
