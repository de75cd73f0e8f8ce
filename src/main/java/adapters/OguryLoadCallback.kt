package adapters

/** Hears the load of an Ogury ad of type [A], failing with [E]. */
interface OguryLoadCallback<A, E>
