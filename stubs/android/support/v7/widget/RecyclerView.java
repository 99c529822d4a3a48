// Stand-in for the Android Support Library name that the served SmartRefreshLayout kernel (built before AndroidX)
// links against; hands on to its AndroidX successor, as the Jetifier would.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
