package app.base.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open H5 pages, so a page can close itself together with the pages under it
 * (close with a level).
 */
public final class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private NavigationManager() {
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes the top {@code level} pages of the stack.
     */
    public void finishActivities(int level) {
        for (int i = 0; i < level && !mActivities.isEmpty(); i++) {
            mActivities.remove(mActivities.size() - 1).finish();
        }
    }
}
