// Stand-in for the support-library name that jiaozivideoplayer 6.2.12 links against: JZUtils.getAppCompActivity
// unwraps it to its base context. The AndroidX ContextThemeWrapper.
package android.support.v7.view;

public class ContextThemeWrapper extends androidx.appcompat.view.ContextThemeWrapper {
}
