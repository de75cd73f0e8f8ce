/*
 * Holds the current banner for a placement and tears it down on release. Teardown is optionally
 * reported as analytics event 88, carrying the adapter's canonical class name and the placement's
 * instance id. It then clears the loaded and loading flags and notifies observers.
 */
package adapters

import com.fyber.fairbid.common.banner.BannerWrapper

class BannerAdController : BaseAdController(null, null) {
  var bannerWrapper: BannerWrapper? = null

  fun release(reportEvent: Boolean) {
    bannerWrapper?.apply {
      destroyBanner(true)
      if (reportEvent) {
        val loader = adLoader
        val placement = placementData
        val reporter = com.fyber.fairbid.internal.e_2.a.c() as AnalyticsReporter
        val canonicalName = loader.adapterClass.canonicalName
        val event = reporter.eventFactory.create(88)
        event.adapterInfo = AdapterInstanceInfo(canonicalName, placement.instanceId)
        EventUtils.track(reporter.eventSender, event, event, false)
      }
    }
    // The reset and notification run even when no banner was held, so observers see a cleared
    // state after every release.
    bannerWrapper = null
    loaded = false
    loading = false
    notifyObservers()
  }

  companion object {
    const val INITIAL_STATE = 0
  }
}
