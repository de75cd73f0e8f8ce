package app.mapping

/**
 * A dependency of the factories in app.factory, handed in as it is.
 */
interface Mapper
