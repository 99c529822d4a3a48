// Stand-in for the support library's ViewCompat (support-compat, not served): the served SmartRefreshLayout
// 2.0.5 calls its static helpers, which androidx's ViewCompat provides under the same names.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
