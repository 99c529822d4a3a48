// Stand-in for the support library's NestedScrollingParent, which the served refresh-layout-kernel 2.0.5
// (SmartRefreshLayout) still implements; Jetifier would map it to androidx.core.view.NestedScrollingParent.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
