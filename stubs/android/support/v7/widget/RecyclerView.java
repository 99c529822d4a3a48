// Stand-in for the support library class of this name (not served): the served SmartRefreshLayout kernel is
// built against the support library; the same class lives in androidx under another package.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
