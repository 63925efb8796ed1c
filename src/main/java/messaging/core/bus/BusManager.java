/*
 * A separate EventBus instance created when the class loads, so events posted here don't reach
 * subscribers of EventBus.getDefault().
 */
package messaging.core.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The bus that reaches the screens' fragments as well as their activities.
 */
public class BusManager extends EventBus {
    private static final BusManager instance = new BusManager();

    public static BusManager getInstance() {
        return instance;
    }
}
