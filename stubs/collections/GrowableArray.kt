// Stand-in for Compose's node and composition internals under their renamed names, which no published artifact exposes: only the members the callback classes call.
package collections

class GrowableArray<T>(private var content: Array<T?>) {
    var size = 0
        private set

    fun add(item: T) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = item
    }

    fun removeLast(): T? = if (size == 0) null else content[--size].also { content[size] = null }
}
