// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads.mediation), which is not used here: only the called members.
package com.fyber.fairbid.ads.mediation

/** A network the mediation started, by marketing name and version. */
class MediatedNetwork(val name: String, val version: String?)

/** Hears which networks started and which failed to. */
interface MediationStartedListener {
    fun onNetworkStarted(network: MediatedNetwork)
    fun onNetworkFailedToStart(network: MediatedNetwork, errorMessage: String)
}

/** The mediation's names of networks: a network reported under an older name gets its current one. */
object MediatedNetworkKt {
    @JvmStatic
    fun renamedNetworks(name: String): String = name
}
