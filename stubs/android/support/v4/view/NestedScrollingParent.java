// Stand-in for the Android Support Library name that the served SmartRefreshLayout kernel (built before AndroidX)
// links against; hands on to its AndroidX successor, as the Jetifier would.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
