// Stand-in for the support-library name that jiaozivideoplayer 6.2.12 (built for the support library) links against:
// JZUtils.getAppCompActivity tests contexts for it. The app's screens are AndroidX activities, never this one, so the
// player finds none and goes on with the framework Activity (JZUtils.scanForActivity) and leaves action bars alone.
package android.support.v7.app;

public abstract class AppCompatActivity extends android.app.Activity {

    public abstract ActionBar getSupportActionBar();
}
