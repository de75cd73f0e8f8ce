/*
 * Forwards Google Mobile Ads full-screen callbacks to the owning GAM interstitial, mapping each
 * event to one owner method.
 */
package adapters

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialContentCallback(
    owner: GamCachedInterstitialAd
) : FullScreenContentCallback() {

    val owner: GamCachedInterstitialAd = owner

    override fun onAdClicked() {
        owner.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        owner.onClose()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.onShowError(adError)
    }

    /**
     * Content being shown counts as an impression here, while the separate SDK impression callback
     * below counts as billable.
     */
    override fun onAdShowedFullScreenContent() {
        owner.onImpression()
    }

    override fun onAdImpression() {
        owner.onBillableImpression()
    }
}
