// Stand-in for the FairBid core's rewarded API (com.fyber.fairbid), which is not used here: only the called members.
package com.fyber.fairbid.ads

/** The rewarded placements; [c] marks one as requested. */
object Rewarded {
    @JvmField val requested = HashSet<Int>()

    /** Tells the placement's bid of its loss (the core's own lambda body). */
    @JvmStatic fun a(reason: LossNotificationReason?, placementId: Int) {}

    @JvmStatic fun c(placementId: Int) {
        requested += placementId
    }

    /** Shows the placement with the given options (the core's own lambda body). */
    @JvmStatic fun a(options: ShowOptions?, placementId: Int) {}
}
