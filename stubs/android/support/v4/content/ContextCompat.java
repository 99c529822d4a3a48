// Stand-in for the support library's ContextCompat (support-compat, not served): the served SmartRefreshLayout
// 2.0.5 calls its static helpers, which androidx's ContextCompat provides under the same names.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
