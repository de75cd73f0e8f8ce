package app.rules

/**
 * A listener of playback analytics events; the rule classes, as events, call one of these on it.
 */
interface PlaybackListener {
    /** The time of an event. */
    class EventTime(val realtimeMs: Long)

    fun onSeekStarted()
    fun onSeekProcessed()
    fun onDrmSessionReleased()
    fun onDrmSessionManagerError()
    fun onPlayerErrorReported()
    fun onDrmKeysLoaded()
    fun onDrmKeysRestored()
    fun onDrmKeysRemoved()
}
