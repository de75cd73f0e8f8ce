package kd

/**
 * A provider, under its obfuscated name: javax.inject's Provider.
 */
typealias a_2<T> = javax.inject.Provider<T>
