// Stand-in for the FairBid mediation core (the FairBid core's myTarget adapter), which is not used here: only the called members.
package com.fyber.fairbid.sdk.mediation.adapter.mytarget

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions

open class MyTargetAdapter {
    companion object {
        /** Fetches an interstitial of the slot. */
        @JvmStatic fun b(slotId: Int?, adapter: MyTargetAdapter?, options: FetchOptions?, result: SettableFuture<*>?) {}
        /** Fetches a rewarded ad of the slot. */
        @JvmStatic fun c(slotId: Int?, adapter: MyTargetAdapter?, options: FetchOptions?, result: SettableFuture<*>?) {}
    }
}
