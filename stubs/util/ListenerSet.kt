// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package util

/** The listener set: an [Event] goes to each listener; [IterationFinishedEvent] follows a round of events (implementers give one of its two names, which call each other). */
class ListenerSet {
    interface Event {
        fun invoke(listener: Any?)
    }

    /**
     * Overriding neither method recurses until the stack overflows; ExoPlayer's invoke is
     * abstract.
     */
    interface IterationFinishedEvent {
        fun onEvent(listener: Any?, flags: FlagSet) {
            invoke(listener, flags)
        }

        fun invoke(listener: Any?, flags: FlagSet) {
            onEvent(listener, flags)
        }
    }
}
