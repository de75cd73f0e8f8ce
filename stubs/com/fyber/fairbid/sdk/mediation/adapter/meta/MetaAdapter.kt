// Stand-in for the FairBid mediation core (com.fyber.fairbid.sdk.mediation.adapter.meta), which is not used here: only the called members.
package com.fyber.fairbid.sdk.mediation.adapter.meta

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions

open class MetaAdapter {
    companion object {
        /** Fetches the Meta ad of the options into the future. */
        @JvmStatic fun a(options: FetchOptions?, ad: Any?, fetchResult: SettableFuture<*>?) {}
    }
}
