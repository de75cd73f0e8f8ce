package app.di

import app.inject.DependencyProvider

/**
 * A factory of the DI graph: Dagger's Factory, and itself a provider that other factories take.
 */
interface InstanceFactory<T> : dagger.internal.Factory<T>, DependencyProvider<T>
