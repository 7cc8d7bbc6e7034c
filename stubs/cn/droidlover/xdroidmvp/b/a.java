// Stand-in for XDroidMvp's BusProvider (cn.droidlover.xdroidmvp.b.a), written from its callers.
package cn.droidlover.xdroidmvp.b;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus, backed by the default EventBus.
 */
public class a {

    private static final a BUS = new a();

    public static a a() {
        return BUS;
    }

    /** Registers the subscriber. */
    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** Unregisters the subscriber. */
    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
