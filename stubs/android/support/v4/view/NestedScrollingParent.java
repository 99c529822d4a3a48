// Stand-in for the support-library name that refresh-layout-kernel 2.x (built for the Jetifier) links against:
// the AndroidX interface of the same name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
