/*
 * Receives the outcome of a metadata lookup and stores it as a Result on the owner's provider
 * listener. Missing metadata is stored as a failure and a report as a success.
 */
package adapters

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MetadataCallbackAdapter(val owner: ChartboostOwner) :
    MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        // Errors are logged before they are stored.
        Logger.debug("ChartboostRewardedCachedAd - $error")
        owner.provider.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        owner.provider.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
