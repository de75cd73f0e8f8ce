// Stand-in for the FairBid mediation core's service locator (com.fyber.fairbid.internal), which is not used
// here: the SDK-wide objects the adapters look up, set by whoever starts the core (here, the tests).
package com.fyber.fairbid.internal

import adapters.AnalyticsTracker
import android.content.Context
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

object ServiceLocator {
    val instance = Instance()
    val dependencies = Dependencies()

    class Instance {
        var analyticsReporter: AnalyticsTracker? = null
        val placements = ConcurrentHashMap<Int, Placement>()
        val bannerListeners = BannerListeners()
        /** The banners shown, by placement id. */
        val displayCache = ConcurrentHashMap<Int, Any>()

        class BannerListeners {
            @JvmField
            val f = AtomicReference<BannerListener?>()
        }

        class PlacementsState(val isLoaded: Boolean)

        fun c(): AnalyticsTracker? = analyticsReporter
        fun d(): MutableMap<Int, Any> = displayCache
        fun j(): BannerListeners = bannerListeners
        fun l(): PlacementsState = PlacementsState(placements.isNotEmpty())
        fun n(): Instance = this
        fun getPlacementForId(id: Int): Placement = placements[id] ?: Placement.DUMMY_PLACEMENT

        /** Whether the SDK runs restricted (no exchange requests). */
        class SdkState(val isRestricted: Boolean)

        var restricted = false

        fun getSdkState(): SdkState = SdkState(restricted)
    }

    class Dependencies {
        var context: Context? = null
        var analyticsReporter: AnalyticsTracker? = null
        var sessionTracker: UserSessionTracker = UserSessionTracker()
        var sdkVersion: String = "3.0.0"

        @JvmField
        val E: Lazy<UserSessionTracker> = lazy { sessionTracker }

        fun a(): AnalyticsTracker? = analyticsReporter
        fun j(): String = sdkVersion
        fun contextReference(): Context? = context
    }
}

/** The service locator under its short name: [a] is the instance, [b] the dependencies. */
object e_2 {
    @JvmField
    val a = ServiceLocator.instance

    @JvmField
    val b = ServiceLocator.dependencies
}
