/*
 * Stateless factory that returns a new Catalog on every get. Holder lazily holds one shared
 * factory instance.
 */
package app.factory;

import app.di.InstanceFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CatalogProvider implements InstanceFactory {

    @Override
    public final Object get() {
        return new Catalog();
    }

    public static final class Holder {
        public static final CatalogProvider INSTANCE = new CatalogProvider();
    }
}
