/*
 * Builds one of three objects from four providers, chosen by the id fixed at construction. Each
 * get calls all four providers once, in order, and returns a new instance.
 */
package app.factory;

import app.data.DataIndex;
import app.data.DataLoader;
import app.data.DataStore;
import app.di.InstanceFactory;
import app.handlers.HandlerContext;
import app.handlers.HandlerDelegate;
import app.handlers.MappingHandler;
import app.handlers.ToggleHandler;
import app.inject.DependencyProvider;
import app.mapping.Mapper;
import app.state.AppState;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MultiFactory implements InstanceFactory {

    public final DependencyProvider first;
    public final DependencyProvider second;
    public final DependencyProvider third;
    public final DependencyProvider fourth;
    public final int id;

    public MultiFactory(DependencyProvider first, DependencyProvider second, DependencyProvider third, DependencyProvider fourth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        // Id 0 gives a DataManager, 1 gives a MappingHandler, and any other id gives a
        // ToggleHandler. The expected provider types differ for each id, so pairing an id with the
        // wrong set of providers fails with ClassCastException.
        switch (id) {
            case 0:
                return new DataManager((DataStore) first.get(), (DataLoader) second.get(), (DataIndex) third.get(), (HandlerDelegate) fourth.get());
            case 1:
                return new MappingHandler((HandlerContext) first.get(), (AppState) second.get(), (Dispatcher) third.get(), (Mapper) fourth.get());
            default:
                // The fourth value is unboxed, so a null Boolean throws a NullPointerException.
                return new ToggleHandler((HandlerContext) first.get(), (SourcePair) second.get(), (AppState) third.get(), ((Boolean) fourth.get()).booleanValue());
        }
    }
}
