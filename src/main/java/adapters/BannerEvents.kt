package adapters

/**
 * The Test Suite banner's display events (2 shown, 3 failed, 7 failed with no result), each sent
 * through the analytics reporter with the instance it was for.
 */
object BannerEvents {
    fun track(eventId: Int, instance: BaseAdController.InstanceData) {
        // The cast throws ClassCastException if c() returns anything but an AnalyticsTracker.
        val reporter = com.fyber.fairbid.internal.e_2.a.c() as AnalyticsReporter
        val event = reporter.eventFactory.create(eventId)
        event.params["instance_id"] = instance.instanceId
        // Sent without asking for immediate delivery.
        EventUtils.track(reporter.eventSender, event, event, false)
    }
}
