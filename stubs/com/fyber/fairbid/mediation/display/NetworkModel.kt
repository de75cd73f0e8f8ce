// Stand-in for the FairBid mediation core (com.fyber.fairbid.mediation.display), which is not used here.
package com.fyber.fairbid.mediation.display

import com.fyber.fairbid.internal.Constants

/** One network instance in a waterfall: its network, instance id, ad type ([c]) and fetch status. */
class NetworkModel(
    val name: String,
    val instanceId: String,
    @JvmField val c: Constants.AdType,
    /** 3 when its fetch timed out. */
    val status: Int = 0,
) {
    /** Whether its fetch ended in time (not timed out). */
    fun b(): Boolean = status != 3
}
