// Stand-in for ExoPlayer's listener set event under its renamed name (the published class is generic, these callers use it raw): only the called members.
package util

class ListenerList {
    /** An event handed to each listener. */
    interface Event {
        fun invoke(level: Any?)
    }
}
