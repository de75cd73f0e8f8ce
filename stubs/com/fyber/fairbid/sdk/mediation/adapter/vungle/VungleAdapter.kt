// Stand-in for the FairBid mediation core (the FairBid core's Vungle adapter), which is not used here: only the called members.
package com.fyber.fairbid.sdk.mediation.adapter.vungle

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions

open class VungleAdapter {
    companion object {
        /** Fetches an ad with the options, reporting through the callback. */
        @JvmStatic fun a(options: FetchOptions?, adapter: VungleAdapter?, callback: Any?, result: SettableFuture<*>?) {}
    }
}
