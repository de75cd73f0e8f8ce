/*
 * Tracking event holding its tracking URLs and callback, with both timestamps passed to
 * TimedEvent.
 */
package adapters

class TimedTrackingEvent(
    val trackingUrls: TrackingUrls,
    creationTimestamp: Long,
    expirationTimestamp: Long,
    val callback: TrackingCallback
): TimedEvent(creationTimestamp, expirationTimestamp, callback) {

    override fun getTrackingCallback(): TrackingCallback = callback
}
