// Stand-in for the FairBid mediation core's APS slot loading (com.fyber.fairbid.adapters), which is not used here.
package com.fyber.fairbid.adapters

object APSAdapter {
    /** Loads APS slots; the core sets it once APS has started. */
    interface SlotLoader {
        fun loadAPSBannerSlot(slotId: String, width: Int, height: Int)
        fun loadAPSRewardedSlot(slotId: String)
    }

    @JvmField
    var c: SlotLoader? = null
}
