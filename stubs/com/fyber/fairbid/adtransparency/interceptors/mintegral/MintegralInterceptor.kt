// Stand-in for the FairBid mediation core (com.fyber.fairbid.adtransparency), which is not used here.
package com.fyber.fairbid.adtransparency.interceptors.mintegral

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Constants

object MintegralInterceptor : MetadataStore() {
    /** Asks for the metadata of the Mintegral instance. */
    @JvmStatic
    fun a(instanceId: String, adType: Constants.AdType, callback: MetadataCallback) = getMetadataForInstance(adType, instanceId, callback)
}
