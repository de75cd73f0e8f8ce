/*
 * Stateless factory that returns a new Formatter on every get. Holder lazily holds one shared
 * factory instance.
 */
package app.factory;

import app.di.InstanceFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FormatterProvider implements InstanceFactory {

    @Override
    public final Object get() {
        return new Formatter();
    }

    public static final class Holder {
        public static final FormatterProvider INSTANCE = new FormatterProvider();
    }
}
