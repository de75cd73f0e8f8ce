// Stand-in for the FairBid mediation core's service locator (com.fyber.fairbid.internal), which is not used
// here: the SDK-wide objects the adapters look up, set by whoever starts the core (here, the tests).
package com.fyber.fairbid.internal

import adapters.AnalyticsTracker
import android.content.Context
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.sdk.mediation.data.NetworkStatusRepository
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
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
            @JvmField
            val c = AtomicReference<BannerListener?>()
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

        /** The status of each network's integration, and the started adapters, by canonical name. */
        val networkStatuses = NetworkStatusRepository()
        var adapters = AdapterPool()
        val placementsHandler = PlacementsHandler()
        var executor: ExecutorService = Executors.newSingleThreadExecutor()

        val adapterStatusRepository = com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository()

        fun b(): com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository = adapterStatusRepository
        fun networkStatusRepository(): NetworkStatusRepository = networkStatuses
        fun adapterPool(): AdapterPool = adapters
        fun placementsHandler(): PlacementsHandler = placementsHandler
        fun executorService(): ExecutorService = executor
    }

    class Dependencies {
        var context: Context? = null
        var analyticsReporter: AnalyticsTracker? = null
        var sessionTracker: UserSessionTracker = UserSessionTracker()
        var sdkVersion: String = "3.0.0"

        /** Makes fetch results. */
        @JvmField
        val p_3: Lazy<com.fyber.fairbid.common.lifecycle.FetchResult.Factory> = lazy { com.fyber.fairbid.common.lifecycle.FetchResult.Factory() }

        @JvmField
        val E: Lazy<UserSessionTracker> = lazy { sessionTracker }

        /** The Test Suite's ad presenter: it shows a placement's full-screen ad. */
        @JvmField
        val P: Lazy<Any> = lazy { AdPresenterStandIn() }

        /** The SDK's settings, the whole chain. */
        var sdkConfiguration: adapters.ChainedConfig = object : adapters.ChainedConfig() {}

        fun a(): AnalyticsTracker = checkNotNull(analyticsReporter)
        fun analyticsReporter(): AnalyticsTracker = a()
        fun j(): String = sdkVersion
        fun contextReference(): ContextReference = ContextReference(context)
        fun configurationProvider(): ConfigurationProvider = ConfigurationProvider(sdkConfiguration)
    }

    class ContextReference(val applicationContext: Context?)

    class ConfigurationProvider(val sdkConfiguration: adapters.ChainedConfig)

    /** Shows a placement's full-screen ad; here it keeps each show it was asked for, in order. */
    class AdPresenterStandIn : adapters.AdPresenter {
        val shows = java.util.concurrent.CopyOnWriteArrayList<Pair<Constants.AdType, Int>>()

        override fun show(adType: Constants.AdType, placementId: Int, options: Any?) {
            shows.add(adType to placementId)
        }
    }
}

/** The service locator under its short name: [a] is the instance, [b] the dependencies. */
object e_2 {
    @JvmField
    val a = ServiceLocator.instance

    @JvmField
    val b = ServiceLocator.dependencies
}
