// Stand-in for the FairBid mediation core (com.fyber.fairbid.adtransparency), which is not used here:
// a store of the creative metadata reported for each shown instance, and the per-network interceptors.
package com.fyber.fairbid.adtransparency.interceptors

import adapters.MetadataProvider
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.internal.Constants

class MetadataReport(val creativeId: String?, val campaignId: String?)

open class MetadataStore : MetadataProvider {
    interface MetadataCallback {
        fun onSuccess(adMetadata: MetadataReport)
        fun onError(error: MissingMetadataException)
    }

    private val reports = HashMap<Pair<Constants.AdType, String>, MetadataReport>()

    fun store(adType: Constants.AdType, instanceId: String, report: MetadataReport) {
        reports[adType to instanceId] = report
    }

    override fun getMetadataForInstance(adType: Constants.AdType, instanceId: String, callback: MetadataCallback) {
        val report = reports[adType to instanceId]
        if (report != null) callback.onSuccess(report)
        else callback.onError(MissingMetadataException("No metadata for $adType $instanceId"))
    }
}
