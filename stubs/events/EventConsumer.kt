// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package events

/** Takes each listener of a set. */
fun interface EventConsumer<T> {
    fun accept(listener: T)
}
