/*
 * Builds one of three objects from a single provider, chosen by the id fixed at construction.
 */
package app.factory;

import app.di.InstanceFactory;
import app.handlers.LinkHandler;
import app.handlers.LinkSource;
import app.handlers.StateHandler;
import app.inject.DependencyProvider;
import app.state.AppState;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SwitchProvider implements InstanceFactory {

    public final DependencyProvider provider;
    public final int id;

    public SwitchProvider(DependencyProvider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Id 0 wraps the AppState in a StateBinder and id 1 wraps it in a StateHandler. Any other
        // id treats the value as a LinkSource for a LinkHandler, so a provider of the wrong type
        // throws ClassCastException.
        switch (id) {
            case 0:
                return new StateBinder((AppState) provider.get());
            case 1:
                return new StateHandler((AppState) provider.get());
            default:
                return new LinkHandler((LinkSource) provider.get());
        }
    }
}
