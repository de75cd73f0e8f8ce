/*
 * Forwards AppLovin click, display and hide callbacks to the wrapped cached interstitial's
 * AdDisplay; the AppLovin ad argument is not read.
 */
package adapters

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.fyber.fairbid.common.lifecycle.DisplayResult

/** Reports an AppLovin interstitial's display, click and close to its AdDisplay. */
class AdEventListener(private val ad: AppLovinCachedInterstitialAd) : AppLovinAdClickListener, AppLovinAdDisplayListener {
    override fun adClicked(appLovinAd: AppLovinAd?) {
        ad.display.clickEventStream.sendEvent(true)
    }

    override fun adDisplayed(appLovinAd: AppLovinAd?) {
        ad.display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // A display both emits a success result and marks the impression billable.
        ad.display.billableImpressionListener.set(true)
    }

    override fun adHidden(appLovinAd: AppLovinAd?) {
        // Hiding the ad completes the close listener with true.
        ad.display.closeListener.set(true)
    }
}
