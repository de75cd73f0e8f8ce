/*
 * Stores the outcome of a metadata lookup in the cached Chartboost ad's display, either as a
 * failure Result, after a debug log, or as a success Result that holds the report.
 */
package adapters

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ChartboostMetadataListener(val chartboostAd: ChartboostCachedAd) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        // The log tag names the interstitial cached ad whatever the ad format.
        Logger.debug("ChartboostInterstitialCachedAd - $error")
        chartboostAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        chartboostAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
