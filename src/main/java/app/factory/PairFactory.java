/*
 * Uses the id to choose between two objects built from two providers. Id 0 gives a Coordinator
 * from a Repository and an Aggregate, and any other id gives a Controller from a Scheduler and a
 * DataManager.
 */
package app.factory;

import app.di.InstanceFactory;
import app.inject.DependencyProvider;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PairFactory implements InstanceFactory {

    public final DependencyProvider first;
    public final DependencyProvider second;
    public final int id;

    public PairFactory(DependencyProvider first, DependencyProvider second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return new Coordinator((Repository) first.get(), (Aggregate) second.get());
            default:
                return new Controller((Scheduler) first.get(), (DataManager) second.get());
        }
    }
}
