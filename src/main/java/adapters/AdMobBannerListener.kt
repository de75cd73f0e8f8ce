/*
 * Connects Google Mobile Ads banner callbacks to the mediation layer. A load success or a load
 * failure completes the shared fetch future. Clicks, impressions and load errors are passed on to
 * the cached banner that owns the AdView.
 */
package adapters

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class AdMobBannerListener(private val banner: GamCachedBannerAd,
                          private val fetchResult: SettableFuture<DisplayableFetchResult>) : AdListener() {

    override fun onAdClicked() {
        banner.onClick()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The banner's onShowError destroys its AdView, so a failed load leaves no view behind to
        // reuse.
        banner.onShowError(error)
        // Only four Google error codes are mapped. For example, ERROR_CODE_NO_FILL becomes
        // NO_FILL, and any other code becomes UNKNOWN.
        val failure = when (error.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
        fetchResult.set(
                DisplayableFetchResult(
                        FetchFailure(failure, error.message)
                )
        )
    }

    override fun onAdImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
        // An impression reported by Google is what marks the display as billable.
        banner.markBillable()
    }

    override fun onAdLoaded() {
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
        // The future is completed with the banner itself, which the caller can show later.
        fetchResult.set(DisplayableFetchResult(banner))
    }
}
