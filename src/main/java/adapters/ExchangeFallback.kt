/*
 * Runs a fallback exchange auction for a placement and, when it fills, loads the winning ad on
 * demand. startAuction builds a FallbackAuctionAgent that completes auctionFuture. A listener on
 * the returned future then sets the state to FILL or NOT_LOADED. Later, loadFromFallback checks
 * for FILL, reads the auction result and calls fetchFromAuction, which runs a LoadAgent and waits
 * on its future. The state moves from INITIALIZED to REQUESTING, then to FILL or NOT_LOADED, then
 * to LOADING, and ExpirationListener can set EXPIRED.
 */
package adapters

import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.AdHelper
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.properties.Delegates

class ExchangeFallback(
    val placement: Placement,
    val adUnit: AdUnitConfig,
    val mediationConfig: MediationConfig,
    val originalMediationRequest: MediationRequest,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: AnalyticsTracker,
    val adapterPool: AdapterPool,
    executorService: ScheduledThreadPoolExecutor,
    val idUtils: IdUtils,
    val trackingIDsUtils: TrackingIDsUtils,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.Factory,
    val expirationManager: ExpirationTracker
) : MediationAdapter {

    val executor: ScheduledExecutorService = executorService

    val listeners: MutableList<MediationAdapter.Listener> = ArrayList()

    /**
     * The observer does nothing, so the delegate only holds the value.
     */
    override var state: MediationAdapter.State by Delegates.observable(MediationAdapter.State.INITIALIZED) { _, _, _ -> }

    /**
     * The auction uses a separate MediationRequest built from originalMediationRequest, while the
     * audit log still receives the original.
     */
    val mediationRequest = MediationRequest(originalMediationRequest)

    /**
     * The auction agent completes this future with a FallbackResult or with null.
     */
    val auctionFuture = SettableFuture.create<FallbackResult?>()

    /**
     * This returns null while the auction is still pending, and also when the result is not an
     * AuctionResult.
     */
    override fun getAuctionResult(): AuctionResult? = FutureUtils.getImmediately(auctionFuture, null) as? AuctionResult

    override fun isFill() = state == MediationAdapter.State.FILL

    override fun startAuction() {
        // Only the first call from INITIALIZED starts an auction; any later call has no effect.
        if (state == MediationAdapter.State.INITIALIZED) {
            val auctionAgent = FallbackAuctionAgent(
                mediationRequest,
                emptyList(),
                placement,
                adUnit,
                mediationConfig.exchangeData,
                adapterPool,
                executor,
                clockHelper,
                idUtils,
                analyticsReporter,
                true,
                false,
                AgentListener("FallbackAuctionAgent", this, AuctionListener(this)),
                auctionFuture
            )

            Logger.debug("ExchangeFallback - FallbackAuctionAgent (${auctionAgent.toString()}) created " +
                    " for placement - ${placement.name}(id: ${placement.id})")

            // The state becomes REQUESTING before the auction runs, so isFill stays false until
            // the completion listener sets FILL.
            state = MediationAdapter.State.REQUESTING
            val sdkConfig = mediationConfig.sdkConfiguration
            val flags = AdHelper.chain(placement.adType, sdkConfig)
            val sdkState = ServiceLocator.instance.getSdkState()
            val startTime = clockHelper.getTime()
            val waterfallAuditLog = WaterfallAuditResult(placement, adUnit, originalMediationRequest, startTime, startTime)
            // The timeout comes from the ad unit's "auction_request_timeout" setting, which
            // defaults to 5. The marketplace flag comes from the chained ad-type flags, and the
            // last argument is true unless the SDK state is restricted.
            auctionAgent.runAuction(
                adUnit.id,
                (adUnit.configuration.get("auction_request_timeout", 5) as Number).toInt(),
                waterfallAuditLog,
                flags.get("disable_marketplace", false),
                userSessionTracker,
                trackingIDsUtils,
                privacyStore,
                !sdkState.isRestricted
            ).addListener({ result, _ ->
                // The auction outcome decides whether there is a fallback fill
                state = if (result != null) MediationAdapter.State.FILL else MediationAdapter.State.NOT_LOADED
            }, executor)
        }
    }

    /**
     * This returns null when there is no fill, when there is no AuctionResult, or when anything
     * throws. onLoaded runs before the load starts, and get() blocks the calling thread until the
     * LoadAgent finishes.
     */
    override fun loadFromFallback(loaderMediationRequest: MediationRequest, onLoaded: (FallbackResult) -> Unit): NetworkResult? {
        return if (isFill()) {
            Logger.debug("ExchangeFallback - There's an exchange fallback fill, let's load it...")
            runCatching {
                getAuctionResult()?.let {
                    onLoaded(it)
                    fetchFromAuction(loaderMediationRequest, it).get() as NetworkResult?
                }
            }.also {
                if (it.exceptionOrNull() != null) {
                    Logger.debug("ExchangeFallback - Failed to load the exchange fallback markup")
                }
            }.getOrNull()
        } else {
            null
        }
    }

    fun fetchFromAuction(request: MediationRequest, auctionResult: AuctionResult): SettableFuture<Any?> {
        val finalResult = SettableFuture.create<Any?>()
        // Only this method sets LOADING.
        state = MediationAdapter.State.LOADING

        val loadAgent = LoadAgent(
                placement, adUnit, request, adapterPool, screenUtils, fetchResultFactory, analyticsReporter, clockHelper, executor, true,
                AgentListener("AuctionAgent Fallback", this, LoadListener(this))
        )
        // Only the result value is forwarded to finalResult; the throwable argument of the
        // listener is dropped.
        loadAgent.load(auctionResult).addListener({ result, _ -> finalResult.set(result) }, executor)
        return finalResult
    }

    /**
     * The price is null while the auction is pending or its result is null. It is 0.0 when the
     * result has no adPrice or no pricingValue. For example, a pricingValue of 1.25 gives 1.25.
     */
    override fun getPrice(): Double? = FutureUtils.getImmediately(auctionFuture, null)?.let { it.adPrice?.pricingValue ?: 0.0 }

    override fun removeListener(listener: MediationAdapter.Listener) {
        listeners.remove(listener)
    }

    /**
     * The expiry callback marks the fallback EXPIRED, and the noop completion changes nothing.
     */
    inner class ExpirationListener: ExpirationManager.Callback {
        override fun onExpired() {
            state = MediationAdapter.State.EXPIRED
        }

        override fun onCompleteNoop() {
        }
    }

}
