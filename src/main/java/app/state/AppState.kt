package app.state

/**
 * A dependency of the factories in app.factory, handed in as it is.
 */
interface AppState
