/*
 * Declares a Matcher callback that compares two event types, and a shared instance taken from
 * DefaultRegistry's Defaults holder after its Companion is touched.
 */
package app.events;

import app.model.EventType;

public interface EventRegistry {

    EventRegistryImpl instance = createInstance();

    public interface Matcher {
        boolean matches(EventType first, EventType second);
    }

    static EventRegistryImpl createInstance() {
        DefaultRegistry.Companion.getClass();
        return DefaultRegistry.Defaults.INSTANCE;
    }
}
