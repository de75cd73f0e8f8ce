/*
 * Switches on an id fixed at construction to build one of two objects from two providers.
 */
package app.factory;

import android.content.Context;

import app.di.InstanceFactory;
import app.inject.DependencyProvider;
import app.presenter.Presenter;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ContextServiceFactory implements InstanceFactory {

    public final DependencyProvider first;
    public final DependencyProvider second;
    public final int id;

    public ContextServiceFactory(DependencyProvider first, DependencyProvider second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // Id 0 builds a ContextService from a Context and a Formatter. Any other id, negatives
        // included, builds a Presenter from an Interactor and an Aggregate. A provider of the
        // wrong type fails with ClassCastException.
        switch (id) {
            case 0:
                return new ContextService((Context) first.get(), (Formatter) second.get());
            default:
                return new Presenter((Interactor) first.get(), (Aggregate) second.get());
        }
    }
}
