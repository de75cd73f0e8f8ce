// Stand-in for the FairBid mediation core (com.fyber.fairbid.sdk.ads), which is not used here: a programmatic
// ad of the exchange, read from the auction's "pmn" entry.
package com.fyber.fairbid.sdk.ads

import org.json.JSONObject

class PMNAd(val markup: String, val networkName: String, val price: Double) {
    companion object {
        /** Reads the network of a programmatic answer; one without a network is a JSONException. */
        @JvmStatic
        fun a(markup: String, pmn: JSONObject, price: Double, networks: List<*>): PMNAd =
            PMNAd(markup, pmn.getString("network"), price)
    }
}
