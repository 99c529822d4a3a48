package app.core.utils.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An event that is its own subscriber, as the subscriber index lists it: posting one reaches
 * onEventBus of every registered instance. Nothing in the app registers one yet.
 */
public class EventBusSubscriber {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusSubscriber event) {
    }
}
