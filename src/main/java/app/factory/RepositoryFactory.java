/*
 * Builds a new Repository on each get from a context provider, a config provider and a clock
 * provider.
 */
package app.factory;

import android.content.Context;

import app.config.Config;
import app.di.InstanceFactory;
import app.inject.DependencyProvider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RepositoryFactory implements InstanceFactory {

    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<Config> configProvider;
    public final DependencyProvider<Clock> clockProvider;

    public RepositoryFactory(DependencyProvider<Context> contextProvider, DependencyProvider<Config> configProvider, DependencyProvider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked in argument order: context, then config, then clock. A null provider
        // fails only here, not in the constructor.
        return new Repository(this.contextProvider.get(), this.configProvider.get(), this.clockProvider.get());
    }
}
