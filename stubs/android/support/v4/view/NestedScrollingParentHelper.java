// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// the AndroidX helper of the same name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
