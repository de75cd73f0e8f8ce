// Stand-in for the FairBid mediation core (com.fyber.fairbid.mediation.adapter), which is not used here: the
// started network adapters by name.
package com.fyber.fairbid.mediation.adapter

import com.fyber.fairbid.mediation.abstr.NetworkAdapter

class AdapterPool(private val adapters: Map<String, NetworkAdapter> = emptyMap()) {
    fun getAdapter(name: String, startIfNeeded: Boolean): NetworkAdapter? = adapters[name]

    companion object {
        /** An adapter's start ended (the pool's own lambda body). */
        @JvmStatic fun c(pool: AdapterPool?, started: Boolean?, error: Throwable?) {}
    }
}
