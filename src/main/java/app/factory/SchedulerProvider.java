/*
 * Stateless factory that returns a new Scheduler on every get. Holder lazily holds one shared
 * factory instance.
 */
package app.factory;

import app.di.InstanceFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SchedulerProvider implements InstanceFactory {

    @Override
    public final Object get() {
        return new Scheduler();
    }

    public static final class Holder {
        public static final SchedulerProvider INSTANCE = new SchedulerProvider();
    }
}
