// Stand-in for the FairBid mediation core's Amazon APS adapter, which is not used here: the prices of the
// APS bid keys (price points) it was configured with.
package com.fyber.fairbid.sdk.mediation.adapter.amazon

import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

class AmazonAdapter(val pricePoints: Map<String, Double>) :
    NetworkAdapter(Network.AMAZON.canonicalName, Network.AMAZON.marketingName, "9.8.0", true)
