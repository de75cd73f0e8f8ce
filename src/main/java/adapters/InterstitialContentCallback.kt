package adapters

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

class InterstitialContentCallback(
    owner: AdManagerInterstitialAdHandler
) : FullScreenContentCallback() {

    /**
     * Stored as the generic handler type so the callbacks below route through the shared
     * fullscreen handler methods.
     */
    val owner: FullscreenAdHandler<AdManagerInterstitialAd> = owner

    override fun onAdClicked() {
        owner.onClick2()
    }

    override fun onAdDismissedFullScreenContent() {
        owner.onClose2()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.onShowError2(adError)
    }

    /**
     * Showing the content counts as an impression, while onAdImpression is the billable one.
     */
    override fun onAdShowedFullScreenContent() {
        owner.onImpression2()
    }

    override fun onAdImpression() {
        owner.onBillableImpression()
    }
}
