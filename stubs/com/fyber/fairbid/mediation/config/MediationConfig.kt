// Stand-in for the FairBid mediation core's configuration (com.fyber.fairbid.mediation.config), which is not
// used here: the exchange's HTTP client, the SDK settings and each placement's ad unit.
package com.fyber.fairbid.mediation.config

import adapters.AuctionHttpResponse
import adapters.AuctionRequest
import adapters.ChainedConfig
import adapters.AdUnitConfig
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.sdk.placements.Placement

class MediationConfig(
    val exchangeData: ExchangeData,
    val sdkConfiguration: ChainedConfig,
    private val adUnits: Map<Int, AdUnitConfig>,
) {
    /** Sends an auction request to the exchange. */
    fun interface AuctionClient {
        fun request(request: AuctionRequest, timeoutSeconds: Int): SettableFuture<AuctionHttpResponse>
    }

    class ExchangeData(val client: AuctionClient)

    fun adUnitFor(placement: Placement): AdUnitConfig = adUnits.getValue(placement.id)
}
