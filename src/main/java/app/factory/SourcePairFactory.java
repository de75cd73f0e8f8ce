/*
 * Combines two DataSource providers into a new SourcePair on every get.
 */
package app.factory;

import app.di.InstanceFactory;
import app.inject.DependencyProvider;
import app.source.DataSource;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SourcePairFactory implements InstanceFactory {

    public final DependencyProvider<DataSource> first;
    public final DependencyProvider<DataSource> second;

    public SourcePairFactory(DependencyProvider<DataSource> first, DependencyProvider<DataSource> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // Both providers have the same type, so the compiler cannot catch them being swapped.
        // first is asked before second.
        return new SourcePair(this.first.get(), this.second.get());
    }
}
