// Stand-in for the support-library name that jiaozivideoplayer 6.2.12 links against: the action bar it shows and hides
// around full screen, got from AppCompatActivity.getSupportActionBar.
package android.support.v7.app;

public abstract class ActionBar {

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void show();

    public abstract void hide();
}
