package adapters

/**
 * track does not read its sameEvent argument; only event is sent.
 */
object EventUtils {
    /** The options of a request that sets none. */
    @JvmField
    val DEFAULT: Map<String, String> = emptyMap()

    /** Sends an event through a sender. */
    @JvmStatic
    fun track(sender: EventSender, event: AnalyticsEvent, sameEvent: AnalyticsEvent, immediately: Boolean) =
        sender.send(event, immediately)
}
