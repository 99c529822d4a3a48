// Stand-in for the support library class of this name (not served): the served SmartRefreshLayout kernel is
// built against the support library; the same class lives in androidx under another package.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
