/*
 * Receives Pangle banner load results and completes the owner's fetch future, with the owner on
 * success or with a failure built from the error code on error.
 */
package adapters

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import util.toFetchFailure

class PagBannerLoadListener(
    val owner: PangleBannerAd
): PAGBannerAdLoadListener {
    override fun onAdLoaded(bannerAd: PAGBannerAd) {
        // The ad is stored before the future completes, so code waiting on the future finds it
        // already set.
        owner.ad = bannerAd

        owner.fetchFuture.set(DisplayableFetchResult(owner))
    }

    override fun onError(errorCode: Int, message: String) {
        val fetchFailure = errorCode.toFetchFailure()
        owner.fetchFuture.set(DisplayableFetchResult(fetchFailure))
    }
}
