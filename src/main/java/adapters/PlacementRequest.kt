/*
 * Holds the dependencies of one placement request and picks a fallback ad result when one is
 * needed. selectResult walks an ordered list of ad sources. For the first source it tries either
 * the exchange fallback or the waterfall result, and it recurses on the rest of the list until a
 * source yields a result or the list is empty. The chosen result is wrapped in a ResolvedResult
 * with a timestamp and its reason, and the reason maps to a fill type. Most constructor values are
 * only stored here, and a few are exposed again under other names.
 */
package adapters

import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

class PlacementRequest(
    val placement: Placement,
    val requestState: RequestState,
    val mediationConfig: MediationConfig,
    val mediationRequest: MediationRequest,
    val clockHelper: Utils.a_2,
    val analyticsReporter: AnalyticsTracker,
    val adapterPool: AdapterPool,
    val impressionsStore: ImpressionsStore,
    val executorService: ScheduledExecutorService,
    val fullscreenAdCloseTimestampTracker: AuctionClockStore,
    val idUtils: IdUtils,
    val trackingIDsUtils: com.fyber.fairbid.internal.c_2,
    val privacyStore: PrivacyStore,
    val screenUtils: ScreenUtils,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.a_2,
    val waterfallState: MediationAdapter
) {

    /**
     * Walks [resultOrder] and returns the first fallback result that can be used.
     * When the order is exhausted, the returned result carries no network result.
     */
    fun selectResult(
        resultOrder: List<AdSource>,
        waterfallResult: WaterfallAuditResult,
        adapter: MediationAdapter,
        exchangeAdPriceInCents: Int
    ): ResolvedResult {
        // A branch below sets this only when its source yields a successful result; if it stays
        // null, the next source is tried.
        var finalAdResult: Candidate? = null
        val networkRequestOrder = resultOrder.firstOrNull()

        // This is the base case of the recursion. An empty order returns a result with no network
        // result and no reason, so its fillType is null.
        if (networkRequestOrder == null) {
            return ResolvedResult(
                timestampMillis = System.currentTimeMillis(),
                networkResult = null,
                reason = null
            )
        } else {
            when (networkRequestOrder) {
                AdSource.EXCHANGE -> {
                    run {
                        // This value only picks the wording of the log message below; it does not
                        // affect which result is chosen.
                        val useExchangeFallbackMarkup = adapter.hasExchangeFallbackMarkup()
                        if (placement.canFallbackToExchange()) {

                            // The listener receives this request and the exchange price in cents.
                            val exchangeResult = adapter.loadExchangeFallback(
                                mediationRequest,
                                ExchangeFallbackListener(this@PlacementRequest, exchangeAdPriceInCents)
                            )

                            // A null result, or one whose fetch did not succeed, is dropped.
                            // finalAdResult then stays null and the next source is tried.
                            val exchangeFetchResult = exchangeResult?.let { if (it.fetchResult.isSuccess) it else null }

                            if (exchangeFetchResult != null) {
                                finalAdResult = Candidate(
                                    exchangeFetchResult,
                                    FallbackInfo.Reason.ExchangeFallback(exchangeAdPriceInCents)
                                )
                            }
                        } else {
                            Logger.info(
                                "PlacementRequest - Exchange fallback - 'exchange_fallback' flag is false: ${
                                    if (useExchangeFallbackMarkup) "not using the exchange fallback markup"
                                    else "no exchange fallback markup to be discarded"
                                }"
                            )
                        }
                    }
                }

                AdSource.WATERFALL,
                AdSource.WATERFALL_AFTER_EXCHANGE -> {
                    if (placement.canFallbackToMediation()) {

                        // The value of waterfallResult.d is kept only when its fetchResult is a
                        // success. A null value, or one with a failed fetch, gives null.
                        val networkResult = when (val mediationResult = waterfallResult.d) {
                            null -> {
                                Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to")
                                null
                            }

                            else -> {
                                // If fetchResult is null, isSuccess evaluates to null, which falls
                                // into the else branch just as false does.
                                when (mediationResult.fetchResult?.isSuccess) {
                                    true -> {
                                        Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.")
                                        mediationResult
                                    }

                                    else -> {
                                        Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to")
                                        null
                                    }
                                }
                            }
                        }

                        // WaterfallNotReady is chosen only when the order entry is
                        // WATERFALL_AFTER_EXCHANGE and the adapter is NOT_LOADED or LOADING. Every
                        // other case, including plain WATERFALL, gets MediationFallback with the
                        // exchange price. For example, WATERFALL_AFTER_EXCHANGE with the adapter
                        // LOADING gives WaterfallNotReady.
                        networkResult?.let { waterfallAdResult ->
                            val fillRatioType =
                                if (networkRequestOrder == AdSource.WATERFALL_AFTER_EXCHANGE &&
                                    (
                                            adapter.loadState() == MediationAdapter.LoadState.NOT_LOADED
                                                    || adapter.loadState() == MediationAdapter.LoadState.LOADING
                                            )
                                ) {
                                    FallbackInfo.Reason.WaterfallNotReady()
                                } else {
                                    FallbackInfo.Reason.MediationFallback(exchangeAdPriceInCents)
                                }

                            // The fallback is reported before the candidate is stored, and only
                            // when a successful waterfall result exists.
                            analyticsReporter.reportFallback(
                                waterfallAdResult.networkModel,
                                requestState,
                                mediationRequest,
                                fillRatioType
                            )
                            finalAdResult = Candidate(waterfallAdResult, fillRatioType)
                        }
                    } else {
                        // With the mediation_fallback flag off, any successful waterfall result is
                        // only logged and then discarded, so the recursion moves on to the next
                        // source.
                        Logger.info(
                            "PlacementRequest - Waterfall fallback - 'mediation_fallback' flag is false: ${
                                when (waterfallResult.d?.fetchResult?.isSuccess) {
                                    true -> "discarding TMN fill"
                                    else -> "no TMN fill to be discarded"
                                }
                            }"
                        )
                    }
                }

                else -> {}
            }

            // Example: for the order [EXCHANGE, WATERFALL] with exchange fallback disallowed, the
            // EXCHANGE step leaves finalAdResult null. selectResult then runs on [WATERFALL], and
            // if that also yields nothing, it runs on [] and returns the empty result.
            return finalAdResult?.let {
                ResolvedResult(
                    timestampMillis = System.currentTimeMillis(),
                    networkResult = it.networkResult,
                    reason = it.reason
                )
            } ?: run {
                // If the final markup is null, check for the next priority markup order

                selectResult(
                    resultOrder.drop(1),
                    waterfallResult,
                    adapter,
                    exchangeAdPriceInCents
                )

            }
        }
    }

    data class ResolvedResult(
        val timestampMillis: Long,
        val networkResult: NetworkResult?,
        val reason: FallbackInfo.Reason?
    ) {
        val timestamp: Long get() = timestampMillis
        /**
         * Only ExchangeFallback maps to Tmn. MediationFallback and WaterfallNotReady map to
         * Regular, and a null reason maps to null.
         */
        val fillType: PlacementResult.FillType? get() = when (reason) {
            is FallbackInfo.Reason.ExchangeFallback -> PlacementResult.FillType.Tmn
            null -> null
            else -> PlacementResult.FillType.Regular
        }
    }

    /** The exchange fallback, the ad unit and the executor under the names the request's listeners use. */
    val exchangeFallback: MediationAdapter get() = waterfallState
    val executor: ScheduledExecutorService get() = executorService
    /**
     * This is recomputed on every read by asking mediationConfig for this placement's ad unit.
     */
    val adUnit: AdUnitConfig get() = mediationConfig.adUnitFor(placement)

    /**
     * A non-null pairing of network result and reason, used inside selectResult before it is
     * turned into a ResolvedResult.
     */
    class Candidate(val networkResult: NetworkResult, val reason: FallbackInfo.Reason)

}
