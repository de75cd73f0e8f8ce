// Stand-in for the FairBid core's Mintegral adapter (com.fyber.fairbid), which is not used here: only the called members.
package com.fyber.fairbid.sdk.mediation.adapter.mintegral

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions

open class MintegralAdapter {
    open fun fetch(placement: String?, options: FetchOptions?, result: SettableFuture<*>?) {}

    companion object {
        /** Runs a fetch for the placement. */
        @JvmStatic fun c(placement: String?, adapter: MintegralAdapter?, options: FetchOptions?, result: SettableFuture<*>?) {
            adapter?.fetch(placement, options, result)
        }
    }
}
