package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

/**
 * The price of an exchange answer, read through its pricingValue.
 */
class AdPrice(val pricingValue: Double)

/** What the exchange answered when a placement fell back to it. */
open class FallbackResult {
    /**
     * A plain fallback result has no price; only an auction result overrides this.
     */
    open val adPrice: AdPrice? get() = null
}

/** An exchange answer won in the fallback auction (a TMN fill). */
class FallbackAuctionResult(val auctionResult: AuctionResult) : FallbackResult() {
    /**
     * The price is always the wrapped auction result's own.
     */
    override val adPrice get() = auctionResult.adPrice
}

/** The kind of each fill source a placement request may use. */
enum class AdSource { EXCHANGE, WATERFALL, WATERFALL_AFTER_EXCHANGE }

/**
 * Another name for AdSource, not a separate type; the two can be used interchangeably.
 */
typealias Source = AdSource

/** Why a placement request ended with the fill it did. */
class FallbackInfo {
    /**
     * Both fallback reasons carry the exchange's price in cents so it can be reported with the
     * fill; WaterfallNotReady carries none.
     */
    sealed class Reason {
        class ExchangeFallback(val exchangeAdPriceInCents: Int) : Reason()
        class WaterfallNotReady : Reason()
        class MediationFallback(val exchangeAdPriceInCents: Int) : Reason()
    }
}

class IdUtils
class PrivacyStore
class RequestState
class ImpressionsStore
class ExpirationTracker

/** Hears the expiry of a fill. */
class ExpirationManager {
    interface Callback {
        fun onExpired()
        fun onCompleteNoop()
    }
}

/** Hands an agent's outcome to its adapter's state, logging it under the agent's name. */
class AgentListener(val name: String, val adapter: MediationAdapter, val listener: (Any?) -> Unit) {
    /**
     * The log line is written before the listener runs, so it precedes whatever the listener does.
     */
    fun onResult(result: Any?) {
        Logger.debug("$name - finished with $result")
        listener(result)
    }
}

/** The exchange fallback's auction ended: a fill sets it to FILL. */
class AuctionListener(private val fallback: ExchangeFallback) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Any non-null result counts as a fill, whatever its type; only null sets NOT_LOADED.
        fallback.state = if (result != null) MediationAdapter.State.FILL else MediationAdapter.State.NOT_LOADED
    }
}

/** The exchange fallback's fill loaded, or not. */
class LoadListener(private val fallback: ExchangeFallback) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Only a NetworkResult whose fetch succeeded counts as loaded; null, another type or a
        // failed fetch all set NOT_LOADED.
        val loaded = (result as? NetworkResult)?.fetchResult?.isSuccess == true
        fallback.state = if (loaded) MediationAdapter.State.FILL else MediationAdapter.State.NOT_LOADED
    }
}

/** Runs the exchange auction of a placement that falls back to the exchange, through the exchange's HTTP client. */
class FallbackAuctionAgent(
    val mediationRequest: MediationRequest,
    val programmaticNetworks: List<ProgrammaticNetwork>,
    val placement: Placement,
    val adUnit: AdUnitConfig,
    val exchangeData: MediationConfig.ExchangeData,
    val adapterPool: AdapterPool,
    val executor: ScheduledExecutorService,
    val clockHelper: Utils.ClockHelper,
    val idUtils: IdUtils,
    val analyticsReporter: AnalyticsTracker,
    val isFallback: Boolean,
    val isTestSuite: Boolean,
    val listener: AgentListener,
    val auctionFuture: SettableFuture<FallbackResult?>,
) {
    /** Settles with the exchange's answer as a fallback result, or null when it has no fill or fails. */
    fun runAuction(
        adUnitId: Int,
        timeoutSeconds: Int,
        auditResult: WaterfallAuditResult,
        disableMarketplace: Boolean?,
        sessionTracker: UserSessionTracker,
        trackingIds: Any,
        privacyStore: PrivacyStore,
        sdkActive: Boolean,
    ): SettableFuture<FallbackResult?> {
        // Only an explicit true disables the marketplace; null does not. In that case, or with the
        // SDK inactive, no request is sent and both the future and the listener get null at once.
        if (disableMarketplace == true || !sdkActive) {
            auctionFuture.set(null)
            listener.onResult(null)
            return auctionFuture
        }
        // The request is stamped with the clock helper's time when it is built, before it is sent.
        val request = AuctionRequest(placement, adUnit, mediationRequest, analyticsReporter, isFallback, null, clockHelper.getTime())
        exchangeData.client.request(request, timeoutSeconds)
            .addListener(AuctionResponseCallback(request, ResponseHandler(0, null), programmaticNetworks, timeoutSeconds), executor)
        // Events other than a result or a programmatic answer settle everything with null.
        request.future.addListener({ event, _ ->
            val result = when (event) {
                is ResultEvent -> FallbackAuctionResult(event.auctionResult)
                is ProgrammaticEvent -> FallbackAuctionResult(event.auctionResult)
                else -> null
            }
            // The future gets the auction result itself, while the listener below gets it wrapped
            // as a fallback result.
            auctionFuture.set(result?.auctionResult)
            listener.onResult(result)
        }, executor)
        // Returned before the auction ends; it settles later on the executor.
        return auctionFuture
    }
}

/** Loads the ad of an exchange answer as the exchange network's result. */
class LoadAgent(
    val placement: Placement,
    val adUnit: AdUnitConfig,
    val request: MediationRequest,
    val adapterPool: AdapterPool,
    val screenUtils: ScreenUtils,
    val fetchResultFactory: FetchResult.Factory,
    val analyticsReporter: AnalyticsTracker,
    val clockHelper: Utils.ClockHelper,
    val executor: ScheduledExecutorService,
    val isFallback: Boolean,
    val listener: AgentListener,
) {
    /**
     * Runs on the executor and returns at once; the future settles once the result is built.
     */
    fun load(auctionResult: AuctionResult): SettableFuture<NetworkResult?> {
        val future = SettableFuture.create<NetworkResult?>()
        executor.execute {
            // The model is always named "FyberMarketplace", with the ad unit's id as its instance
            // id.
            val model = NetworkModel("FyberMarketplace", adUnit.id.toString(), placement.adType)
            // An empty ad id is taken as no fill, with "No markup" as the failure's message.
            val fetchResult = if (auctionResult.adId.isNotEmpty()) fetchResultFactory.getSuccess()
            else fetchResultFactory.getFailure(com.fyber.fairbid.common.lifecycle.FetchFailure(com.fyber.fairbid.ads.RequestFailure.NO_FILL, "No markup"))
            // The result is priced from the auction result's pricingValue, whether or not the
            // fetch succeeded.
            val result = NetworkResult(model, fetchResult, auctionResult.pricingValue)
            // The listener is told before the future is set, so its effects come first.
            listener.onResult(result)
            future.set(result)
        }
        return future
    }
}

/** Reports that a placement request fell back to the exchange, at the exchange's price. */
class ExchangeFallbackListener(private val request: PlacementRequest, private val exchangeAdPriceInCents: Int) : (FallbackResult) -> Unit {
    override fun invoke(result: FallbackResult) {
        // Only logs; the result it is given is not used.
        Logger.debug("PlacementRequest - falling back to the exchange at $exchangeAdPriceInCents cents")
    }
}
