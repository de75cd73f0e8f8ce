// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads), which is not used here: only the called members.
package com.fyber.fairbid.ads

object Interstitial {
    /** Shows the interstitial of the placement (the core's own lambda body). */
    @JvmStatic fun a(placementId: Int) {}
    /** Shows the interstitial of the placement with the options (the core's own lambda body). */
    @JvmStatic fun a(options: ShowOptions?, placementId: Int) {}
}
