// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package provider

interface ValueProvider<T> {
    fun get(): T
}
