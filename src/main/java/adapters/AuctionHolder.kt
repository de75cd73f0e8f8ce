package adapters

/**
 * An auction's data while it may still be used: [tracking] is when it started and how long it
 * lasts, and each of [callbacks] is told once whether it expired or was cancelled.
 */
class AuctionHolder(val tracking: TrackingCallback) {
    val callbacks = ArrayList<Callback>()

    interface Callback {
        fun onExpired()
        fun onCancelled()
    }
}

/** Formats a time in milliseconds for the log, as seconds. */
object TimeFormatter {
    /**
     * Locale.US keeps a dot as the decimal mark: 1500 gives 1.500s.
     */
    fun format(millis: Long): String = String.format(java.util.Locale.US, "%.3fs", millis / 1000.0)
}
