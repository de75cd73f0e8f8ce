/*
 * Forwards the result of a metadata lookup to the owning Vungle ad's AdDisplay listener. A report
 * is set as a success, and a missing-metadata error is logged and then set as a failure.
 */
package adapters

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class VungleMetadataCallback(
    val owner: VungleCachedRewardedVideoAd
) : MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        owner.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("VungleCachedRewardedVideoAd - $error")
        owner.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }


}
