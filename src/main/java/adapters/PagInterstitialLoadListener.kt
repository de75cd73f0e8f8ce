/*
 * Receives Pangle interstitial load results. Success stores the ad on the owner and completes its
 * fetch future with the owner, while errors go through the owner's failure reporting.
 */
package adapters

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import util.toFetchFailure

class PagInterstitialLoadListener(
    val owner: PangleInterstitialAdapter
) : PAGInterstitialAdLoadListener {

    override fun onAdLoaded(interstitialAd: PAGInterstitialAd) {
        owner.ad = interstitialAd

        owner.fetchFuture.set(DisplayableFetchResult(owner))
    }

    override fun onError(errorCode: Int, message: String) {
        // Only the numeric code shapes the failure, and the message is dropped.
        val fetchFailure = errorCode.toFetchFailure()
        owner.reportFailure(fetchFailure)
    }
}
