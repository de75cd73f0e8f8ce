package app.inject;

/**
 * A provider of one dependency, as the factories are handed them: javax.inject's Provider.
 */
public interface DependencyProvider<T> extends javax.inject.Provider<T> {
}
