package app.rules

/**
 * A listener of playback analytics events; the rule classes, as events, call one of these on it.
 * The debugger callbacks call the same listener under its obfuscated names ([AnalyticsListener]).
 */
interface PlaybackListener : AnalyticsListener {
    /** The time of an event. */
    class EventTime(val realtimeMs: Long)

    /**
     * eventTime may be null in every callback here, and so may error; check before reading them.
     */
    fun onSeekStarted(eventTime: EventTime?)
    fun onSeekProcessed(eventTime: EventTime?)
    fun onDrmSessionReleased(eventTime: EventTime?)
    fun onDrmSessionManagerError(eventTime: EventTime?, error: Exception?)
    fun onPlayerErrorReported(eventTime: EventTime?, error: Exception?)
    fun onDrmKeysLoaded(eventTime: EventTime?)
    fun onDrmKeysRestored(eventTime: EventTime?)
    fun onDrmKeysRemoved(eventTime: EventTime?)
}
