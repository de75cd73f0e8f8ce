/*
 * Stateless factory that returns a new Clock on every get. Holder lazily holds one shared factory
 * instance.
 */
package app.factory;

import app.di.InstanceFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ClockProvider implements InstanceFactory {

    @Override
    public final Object get() {
        return new Clock();
    }

    public static final class Holder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }
}
