package a.a.b;

import de.greenrobot.event.EventBus;

/**
 * Adapter: EventBus 2 (de.greenrobot.event.EventBus) under its ProGuard-shrunk name, delegating to
 * the default bus.
 */
public class c {

    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus bus;

    private c(EventBus bus) {
        this.bus = bus;
    }

    /** getDefault */
    public static c a() {
        return DEFAULT;
    }

    /** register */
    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void c(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post */
    public void d(Object event) {
        bus.post(event);
    }
}
