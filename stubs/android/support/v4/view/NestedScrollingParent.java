// Stand-in for the support library's NestedScrollingParent (support-compat, not served): the served
// SmartRefreshLayout 2.0.5 is built against the support library; androidx has the same interface.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
