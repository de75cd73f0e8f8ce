// Stand-in for ExoPlayer's listener set event under its renamed name: only the called members.
package events

class ListenerGroup {
    /** An event handed to each listener. */
    fun interface Event<T> {
        fun invoke(listener: T)
    }
}
