/*
 * Turns the completion of a fetch into a PlacementResultImpl and binds it into the placement
 * request future. A successful fetch gives a Tmn or Regular fill. A failed fetch after a
 * FallbackAuctionResult reuses the audit's network result as a Tmn fill. A test-suite request gets
 * a result with no network result. In every other case, a PlacementException is built and
 * resultFromFallbacks orders the candidate sources according to the ad unit's tmnFallback setting,
 * then lets agent.selectResult choose.
 */
package adapters

import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

class FallbackResultListener(
        val agent: PlacementRequest,
        val startTime: Long,
        val auditResult: WaterfallAuditResult,
        val auctionResult: FallbackResult,
        val placementRequestFuture: SettableFuture<Any>) : SettableFuture.Listener<Any> {

    override fun onComplete(o: Any?, e: Throwable?) {
        // The cast throws if the completed value is not a NetworkResult; null stays null.
        val networkResult = o as NetworkResult?
        val endTime = agent.clockHelper.getTime()

        val result = when {
            networkResult != null && networkResult.fetchResult.isSuccess -> {
                // The fill type is Tmn when the auction result is a FallbackAuctionResult and
                // Regular otherwise.
                val source = if (auctionResult is FallbackAuctionResult) PlacementResult.FillType.Tmn else PlacementResult.FillType.Regular
                PlacementResultImpl(agent.placement, agent.adUnit, agent.mediationRequest, startTime, endTime, auditResult, auctionResult, agent.exchangeFallback, networkResult, source)
            }
            auctionResult is FallbackAuctionResult -> {
                // When the fetch is missing or failed but the auction reported a TMN fill, the
                // audit's network result is used instead; without one, the result is null.
                auditResult.networkResult?.let { exchangeNetworkResult ->
                    PlacementResultImpl(agent.placement, agent.adUnit, agent.mediationRequest, startTime, endTime, auditResult, auctionResult, agent.exchangeFallback, exchangeNetworkResult, PlacementResult.FillType.Tmn)
                } ?: run {
                    Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available")
                    null
                }
            }
            else -> null
        }

        val future = SettableFuture.create<PlacementResultImpl>()
        when {
            result != null -> future.set(result)
            // Test-suite requests always resolve to a result, even with no fill.
            agent.mediationRequest.isTestSuiteRequest -> {
                future.set(PlacementResultImpl(agent.placement, agent.adUnit, agent.mediationRequest, startTime, endTime, auditResult, auctionResult, agent.exchangeFallback))
            }
            else -> {
                // Here the fetch is either null or failed. For a failed fetch, network status 3
                // becomes Timeout and any other status becomes Unknown. A null fetch falls back to
                // the throwable e, which may itself be null.
                val exception = (networkResult?.takeIf { !it.fetchResult.isSuccess }?.let {
                    when (it.networkModel.status) {
                        3 -> PlacementException.Timeout(it.fetchResult.fetchFailure?.message ?: "Unknown error")
                        else -> PlacementException.Unknown(it.fetchResult.fetchFailure?.message ?: "Unknown error")
                    }
                } ?: e).let {
                    PlacementException.from(it)
                }

                future.set(resultFromFallbacks(auditResult, startTime, endTime, networkResult, exception))
            }
        }
        // bind forwards the completion of future to placementRequestFuture on the agent's
        // executor.
        FutureUtils.bind(future, placementRequestFuture, agent.executor)
    }

    private fun resultFromFallbacks(auditResult: WaterfallAuditResult, startTime: Long, timestamp: Long, networkResult: NetworkResult?, exception: PlacementException): PlacementResultImpl {
        // Banners consider only the waterfall. For HIGHEST_ECPM, the exchange goes first when its
        // price is at least the waterfall price, with a missing waterfall price counting as 0.0.
        // For example, 1.5 against 1.2 gives EXCHANGE then WATERFALL. A null exchange price gives
        // WATERFALL only, and an unmatched setting gives an empty list.
        val potentialResults = agent.adUnit.tmnFallback.run {
            when {
                agent.placement.adType == Constants.AdType.BANNER -> listOf(Source.WATERFALL)
                else -> when (this) {
                    TmnFallback.ALWAYS_EXCHANGE -> listOf(Source.EXCHANGE, Source.WATERFALL)
                    TmnFallback.ALWAYS_WATERFALL -> listOf(Source.WATERFALL, Source.EXCHANGE)
                    TmnFallback.HIGHEST_ECPM -> {
                        agent.exchangeFallback.getPrice()?.let {
                            if (it.toDouble().minus(auditResult.networkResult?.pricingValue ?: 0.0) >= 0.0) {
                                listOf(Source.EXCHANGE, Source.WATERFALL)
                            } else {
                                listOf(Source.WATERFALL, Source.EXCHANGE)
                            }
                        } ?: listOf(Source.WATERFALL)
                    }
                    else -> listOf()
                }
            }
        }.let {
            // A WATERFALL entry after index 0 is renamed. For example, [EXCHANGE, WATERFALL]
            // becomes [EXCHANGE, WATERFALL_AFTER_EXCHANGE], while [WATERFALL, EXCHANGE] is
            // unchanged.
            it.mapIndexed { index, source ->
                if (index > 0 && source == Source.WATERFALL) {
                    Source.WATERFALL_AFTER_EXCHANGE
                } else {
                    source
                }
            }
        }

        // The exchange price is multiplied by 100 and truncated, so 1.234 becomes 123; a null
        // price becomes 0.
        val errorResult = agent.selectResult(potentialResults, auditResult, agent.exchangeFallback, ((agent.exchangeFallback.getPrice() ?: 0.0) * 100).toInt())

        // The exchange was a candidate, but the fallback never loaded and no result was picked
        val marketplace = agent.exchangeFallback
        val reportExchangeAsSkipped = potentialResults.contains(Source.EXCHANGE)
                && marketplace.state == MediationAdapter.State.NOT_LOADED
                && errorResult.networkResult == null
        val exchangeResultSource = if (reportExchangeAsSkipped) {
            PlacementResult.FillType.Skipped(1)
        } else {
            null
        }

        // The end time comes from the selected result's timestamp.
        return PlacementResultImpl(agent.placement, agent.adUnit, agent.mediationRequest, startTime, errorResult.timestamp, auditResult, auctionResult, marketplace, errorResult.networkResult, errorResult.fillType, exchangeResultSource)
    }
}
