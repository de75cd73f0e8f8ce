package com.velvovik.sdk.base

/**
 * Listeners in the order they were added, as a linked list from head. A listener is added once.
 */
class EventDispatcher<T> {

    class Node<T>(val value: T) {
        var next: Node<T>? = null
    }

    @Volatile
    var head: Node<T>? = null

    fun add(listener: T) {
        // Adding is locked, but forEach is not; a listener added during a walk may or may not be
        // reached.
        synchronized(this) {
            val node = Node(listener)
            var last = head
            // The first listener becomes the head.
            if (last == null) {
                head = node
                return
            }
            while (true) {
                // The head is checked too, so a listener equal to one already listed is never
                // added twice.
                if (last!!.value == listener) return
                val next = last.next ?: break
                last = next
            }
            last.next = node
        }
    }

    /**
     * Inlined, so action may return from the calling function, and the walk ends there.
     */
    inline fun forEach(action: (T) -> Unit) {
        var node = head
        while (node != null) {
            action(node.value)
            node = node.next
        }
    }
}
