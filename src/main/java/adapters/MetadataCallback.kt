/*
 * Settles the Unity Ads display's metadata listener with a success or failure result, so whoever
 * waits gets a report or the reason it is missing.
 */
package adapters

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

/** Hands a Unity Ads ad's metadata, or its absence, to its display. */
class MetadataCallback(private val ad: UnityAdsCachedAd) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        ad.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        // Only the failure is logged, named by the ad.
        Logger.debug("${ad.getAdName()} - $error")
        ad.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
